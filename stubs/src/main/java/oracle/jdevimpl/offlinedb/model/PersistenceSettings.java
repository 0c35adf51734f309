// Stand-in for the host IDE's offline database: which format an offline database keeps its objects in.
package oracle.jdevimpl.offlinedb.model;

import java.util.Properties;

import oracle.jdeveloper.offlinedb.model.ProviderSettings;

public class PersistenceSettings {

    public static final String PERSISTENCE_CLASS = "objectPersistenceClass";

    private final Properties m_properties;

    private PersistenceSettings(Properties properties) {
        m_properties = properties;
    }

    public static PersistenceSettings getSettings(ProviderSettings settings) {
        return new PersistenceSettings(settings.getProperties());
    }

    /**
     * Names the format's class in the settings; null removes it, for the default format.
     */
    public void setObjectPersistenceClass(Class<? extends DBObjectPersistence> persistence) {
        if (persistence == null) {
            m_properties.remove(PERSISTENCE_CLASS);
        } else {
            m_properties.setProperty(PERSISTENCE_CLASS, persistence.getName());
        }
    }

    /**
     * A new instance of the format named in the settings, or the default format.
     */
    public DBObjectPersistence getObjectPersistence() {
        String name = m_properties.getProperty(PERSISTENCE_CLASS);
        if (name == null) {
            return new DBObjectPersistence();
        }
        try {
            return (DBObjectPersistence)Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the persistence " + name, e);
        }
    }

    public boolean isDefaultPersistence() {
        return m_properties.getProperty(PERSISTENCE_CLASS) == null;
    }
}
