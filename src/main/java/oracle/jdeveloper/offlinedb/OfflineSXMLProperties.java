/*
 * Holds process-wide static switches for the SXML offline-database format, and passes a few
 * actions on to the wizard and the migrator. Loading the class runs setUseSXMLByDefault(false), so
 * the default provider settings start with their object persistence class cleared. The flags for
 * the checkbox, composite use and parsed SQL, and the comment generator, are plain static fields
 * with no locking. OfflineSXMLAddin sets them at start-up, and other code reads them later.
 */
package oracle.jdeveloper.offlinedb;

import java.io.IOException;
import java.net.URL;

import oracle.jdeveloper.offlinedb.model.ProviderSettings;
import oracle.jdeveloper.offlinedb.wizard.ProviderWizard;
import oracle.jdevimpl.offlinedb.DBObject2XMLToSXMLMigrator;
import oracle.jdevimpl.offlinedb.OfflineSXMLArb;
import oracle.jdevimpl.offlinedb.browser.SXMLFileWrapper;
import oracle.jdevimpl.offlinedb.model.PersistenceSettings;
import oracle.jdevimpl.offlinedb.panels.OfflinePersistenceFormatPanel;

public class OfflineSXMLProperties {

    private final static String ODB_FORMAT_HELP_ID = "f1_odb_format_html";
    /**
     * Stays null until setSXMLCommentGenerator is called, so getSXMLCommentGenerator can return
     * null.
     */
    private static SXMLCommentGenerator s_commGen;
    private static boolean s_SXMLCheckBoxEnabled = true;
    private static boolean s_alwaysUseComposite = false;
    private static boolean s_buildParsedSQL = false;

    /**
     * Has no initializer because the static block below sets it through setUseSXMLByDefault, which
     * also updates the default settings.
     */
    private static boolean s_useSXMLByDefault;

    static {
        setUseSXMLByDefault(false);
    }

    /**
     * Show or hide the 'Offline Persistence Format' panel
     * @param show <code>true</code> to show the panel, <code>false</code> to
     *  hide the panel.
     */
    public static final void showOfflinePersistenceFormatPanel(boolean show) {
        if (show) {
            // The panel is added and removed by its localized title, so both branches must produce
            // the same string for the removal to find the panel.
            ProviderWizard.addPanel(OfflineSXMLArb.getString(OfflineSXMLArb.PERSISTENCE_FORMAT_TITLE), 
                                    OfflinePersistenceFormatPanel.class,
                                    ODB_FORMAT_HELP_ID);
        } else {
            ProviderWizard.removePanel(OfflineSXMLArb.getString(OfflineSXMLArb.PERSISTENCE_FORMAT_TITLE));
        }
    }
    
    /**
     * Set whether or not the SXML PersistenceMode should default on
     */
    public static void setUseSXMLByDefault(boolean useSXMLByDefault) {
        s_useSXMLByDefault = useSXMLByDefault;
        PersistenceSettings defaultSettings = 
            PersistenceSettings.getSettings(ProviderSettings.getDefaultSettings());
        
        // True installs SXMLFileWrapper as the persistence class of the shared default settings;
        // false passes null, clearing any class set earlier.
        if (s_useSXMLByDefault) {
            defaultSettings.setObjectPersistenceClass(SXMLFileWrapper.class);
        } else {
            defaultSettings.setObjectPersistenceClass(null);        
        }
    }
    
    /**
     * Set if the SXML checkbox is enabled or not
     */
    public static void setSXMLCheckBoxEnabled(boolean enabled) {
        s_SXMLCheckBoxEnabled = enabled;
    }
    
    public static boolean isSXMLCheckBoxEnabled() {
        return s_SXMLCheckBoxEnabled;
    }
        
    /**
     * @param commGen Generator for SXML object-level comments.
     */
    public static final void setSXMLCommentGenerator(SXMLCommentGenerator commGen) {
        s_commGen = commGen;
    }
    
    public static final SXMLCommentGenerator getSXMLCommentGenerator() {
        return s_commGen;
    }

    public static void migrateProviderToSXML(URL providerURL) throws IOException {
        // Declared IOException and any IllegalStateException from the migrator reach the caller
        // unchanged.
        DBObject2XMLToSXMLMigrator.migrate(providerURL);
    }

    public static void setAlwaysUseComposite(boolean alwaysUseComposite) {
        s_alwaysUseComposite = alwaysUseComposite;
    }

    public static boolean alwaysUseComposite() {
        return s_alwaysUseComposite;
    }

    public static void setBuildParsedSQL(boolean buildParsedSQL) {
        s_buildParsedSQL = buildParsedSQL;
    }

    public static boolean isBuildParsedSQL() {
        return s_buildParsedSQL;
    }
}
