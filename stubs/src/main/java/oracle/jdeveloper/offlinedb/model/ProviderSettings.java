// Stand-in for the host IDE's offline database: an offline database's settings.
package oracle.jdeveloper.offlinedb.model;

import java.util.Properties;

public class ProviderSettings {

    private static final ProviderSettings s_default = new ProviderSettings(new Properties());

    private final Properties m_properties;

    private ProviderSettings(Properties properties) {
        m_properties = properties;
    }

    /**
     * The settings kept in the properties.
     */
    public static ProviderSettings getSettings(Properties properties) {
        return new ProviderSettings(properties);
    }

    /**
     * The settings that new offline databases start from.
     */
    public static ProviderSettings getDefaultSettings() {
        return s_default;
    }

    public Properties getProperties() {
        return m_properties;
    }
}
