/*
 * Starts the extensions through the launcher and checks what the enable switch decides. With the
 * property unset, the SXML handler is registered but the wizard gets no page and the context menu
 * no item. A second start with the enable and parsed-SQL properties set adds the format page and
 * the migrate item. It also turns on the default persistence, the check box and parsed SQL.
 */
package oracle.jdevimpl.offlinedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import oracle.ide.Context;
import oracle.ide.Main;
import oracle.ide.controller.ContextMenu;
import oracle.javatools.db.marshal.DBObjectXMLSupport;
import oracle.jdeveloper.offlinedb.OfflineSXMLProperties;
import oracle.jdeveloper.offlinedb.model.ProviderSettings;
import oracle.jdeveloper.offlinedb.wizard.ProviderWizard;
import oracle.jdevimpl.offlinedb.browser.SXMLFileWrapper;
import oracle.jdevimpl.offlinedb.model.PersistenceSettings;
import oracle.jdevimpl.offlinedb.panels.OfflinePersistenceFormatPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The launcher loads the extension from its manifest, with the switch off and then on.
 */
public class OfflineSXMLAddinTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Starts the extensions as the launcher does and returns what they printed.
     */
    static String start() throws Exception {
        // Standard output is captured as UTF-8 so that localized names compare exactly, and the
        // old stream is put back in finally, even when a start fails.
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Main.start();
        } finally {
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void loadsWithTheSwitchOffThenOn() throws Exception {
        // Expects the enable property to be unset at this point, because the same property
        // switches the page and the menu item on.
        assertTrue(start().contains("Offline Database SXML (Sample Tools Inc.)"));
        assertTrue(DBObjectXMLSupport.getInstance().getHandler("http://xmlns.oracle.com/ku")
                   instanceof SXMLFileWrapper.XMLHandler);
        assertTrue(ProviderWizard.getPages().isEmpty());
        ContextMenu menu = new ContextMenu(new Context(SampleDB.open(tmp.getRoot())));
        new OfflineSXMLAddin().menuWillShow(menu);
        assertTrue(menu.getItems().isEmpty());

        System.setProperty("oracle.jdeveloper.offlinedb.sxml.enable", "true");
        System.setProperty("oracle.jdeveloper.offlinedb.sxml.parsed", "true");
        // The check box is turned off before the second start, to show that starting with the
        // switch on turns it back on, as asserted below.
        OfflineSXMLProperties.setSXMLCheckBoxEnabled(false);
        Main.start();
        assertEquals("Offline Persistence Format", ProviderWizard.getPages().get(0).title);
        assertEquals(OfflinePersistenceFormatPanel.class, ProviderWizard.getPages().get(0).panel);
        new OfflineSXMLAddin().menuWillShow(menu);
        assertEquals("Migrate to SXML", menu.getItems().get(0).getText());
        assertTrue(PersistenceSettings.getSettings(ProviderSettings.getDefaultSettings()).isDefaultPersistence());
        assertTrue(OfflineSXMLProperties.isSXMLCheckBoxEnabled());
        assertTrue(OfflineSXMLProperties.isBuildParsedSQL());
    }
}
