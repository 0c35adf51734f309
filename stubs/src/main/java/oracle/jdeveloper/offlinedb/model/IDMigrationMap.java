// Stand-in for the host IDE's offline database: the old-ID to new-ID map of a migration.
package oracle.jdeveloper.offlinedb.model;

import java.util.Properties;

public class IDMigrationMap {

    public static final String PREFIX = "IDMigrationMap.";

    private final Properties m_properties;

    private IDMigrationMap(Properties properties) {
        m_properties = properties;
    }

    /**
     * The map kept in the settings.
     */
    public static IDMigrationMap getIDMigrationMap(ProviderSettings settings) {
        return new IDMigrationMap(settings.getProperties());
    }

    /**
     * Records that the object once known by oldID is now known by newID.
     */
    public void put(String oldID, String newID) {
        m_properties.setProperty(PREFIX + oldID, newID);
    }
}
