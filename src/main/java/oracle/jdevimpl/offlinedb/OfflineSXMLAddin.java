/*
 * Registers the SXML XML handler with the shared DBObjectXMLSupport on every start-up. Only when
 * the system property oracle.jdeveloper.offlinedb.sxml.enable is "true" does it show the format
 * panel, set the SXML flags and create the "Migrate to SXML" action with this object as its
 * controller. menuWillShow adds that action to the context menu of an offline database folder
 * whose provider still uses the default persistence. handleEvent runs the migration for the
 * provider found in the context. With the switch off, s_migrateToSXML stays null and no menu item
 * is ever added.
 */
package oracle.jdevimpl.offlinedb;

import java.io.IOException;
import java.util.logging.Level;

import javax.swing.JMenuItem;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Element;
import oracle.javatools.db.marshal.DBObjectXMLSupport;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.OfflineSXMLProperties;
import oracle.jdeveloper.offlinedb.wizard.ProviderWizard;
import oracle.jdevimpl.offlinedb.browser.SXMLFileWrapper;
import oracle.jdevimpl.offlinedb.model.PersistenceSettings;

public class OfflineSXMLAddin implements Addin, Controller, ContextMenuListener {

    /**
     * The same text serves as the command name, the action label and the source of the menu
     * mnemonic.
     */
    private static String s_migrateToSXMLText = "Migrate to SXML";
    /**
     * Assigned in initialize only when the switch is on, and stays 0 otherwise.
     */
    public static int MIGRATE_TO_SXML_ID;

    private static IdeAction s_migrateToSXML;

    public void initialize() {
        DBObjectXMLSupport.getInstance().registerHandler(new SXMLFileWrapper.XMLHandler());    
        if (internalSwitchOn()) {
            OfflineSXMLProperties.showOfflinePersistenceFormatPanel(true);
            OfflineSXMLProperties.setUseSXMLByDefault(false);
            OfflineSXMLProperties.setSXMLCheckBoxEnabled(true);
            // Parsed SQL is built only if the separate "parsed" property is also "true".
            OfflineSXMLProperties.setBuildParsedSQL(internalSwitchOn("parsed"));
            MIGRATE_TO_SXML_ID = Ide.findOrCreateCmdID(s_migrateToSXMLText);
            s_migrateToSXML = IdeAction.get(MIGRATE_TO_SXML_ID, this.getClass().getName(), s_migrateToSXMLText);
            s_migrateToSXML.addController(this);
        }    
    }

    public static boolean internalSwitchOn() {
        return internalSwitchOn("enable");
    }

    public static boolean internalSwitchOn(String prop) {
        // Only the exact string "true" turns a switch on. For example,
        // -Doracle.jdeveloper.offlinedb.sxml.parsed=true enables parsing, while "TRUE" or an unset
        // property gives false.
        return "true".equals(System.getProperty("oracle.jdeveloper.offlinedb.sxml." + prop, "false"));
    }

    // Controller interface implementation
    public boolean handleEvent(IdeAction action, Context c) {
        // The return value tells the IDE whether this controller handled the action.
        boolean retval = false;
        int id = action.getCommandId();
        OfflineDBObjectProvider dbProvider = 
            OfflineDBObjectProvider.getDBObjectProvider(c);
        // A missing provider shows an error and counts as handled, whatever the command ID.
        if (dbProvider == null) {
            ProviderWizard.showMissingProviderError(c, null);
            retval = true;
        } else if (id == MIGRATE_TO_SXML_ID) {
            try {
                // An IOException from the migration is logged. IllegalStateException is not
                // caught here and propagates to the caller.
                OfflineSXMLProperties.migrateProviderToSXML(dbProvider.getURL());
            } catch (IOException e) {
                OfflineDBLog.getLogger(this).log(Level.SEVERE, "Error migrating " + dbProvider.getName(), e);
            }
            retval = true;
        }
        return retval;
    }

    // Controller interface implementation
    public boolean update(IdeAction action, Context context) {
        return false;
    }

    // ContextMenuListener implementation
    public void menuWillShow(ContextMenu cm) {
        Context c = cm.getContext();
        if (c != null) {
            Element e = c.getElement();
            // The null check keeps the menu unchanged when the switch was off at start-up and the
            // action was never created.
            if (e != null && s_migrateToSXML != null) {
                if (OfflineDBUtil.isProviderFolder(e)) {
                    OfflineDBObjectProvider provider = OfflineDBObjectProvider.getDBObjectProvider(c);
                    if (provider == null) {
                        ProviderWizard.showMissingProviderError(c, null);
                    }
                    else {
                        PersistenceSettings settings = PersistenceSettings.getSettings(provider.getSettings());
                        // The item is offered only for default persistence, the same condition the
                        // migrator requires before it will change anything.
                        if (settings.isDefaultPersistence()) {
                            addMigrateMenuItem(cm);
                        }
                    }
                }
            }
        }
    }
    
    // ContextMenuListener implementation
    public void menuWillHide(ContextMenu contextMenu) {
    }
    
    // Addin interface implementation
    public boolean handleDefaultAction(Context context) {
        return false;
    }

    /**
     * Add the 'Migrate to SXML' item to the context menu.
     */
    private void addMigrateMenuItem(ContextMenu cm) {
        JMenuItem migrateItem = cm.createMenuItem(s_migrateToSXML);
        migrateItem.setMnemonic(StringUtils.getMnemonicKeyCode(s_migrateToSXMLText));
        cm.add(migrateItem, 1.0f);
    }

}
