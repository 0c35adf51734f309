/*
 * Tests the wizard page that chooses between the plain and SXML persistence formats for an offline
 * database. enter() creates the page from the class the addin registered and calls onEntry with a
 * context that holds the database. It keeps the page and its check box in fields, so a test can
 * toggle the box and call onExit. isSXML() then reads the chosen format back from the database's
 * settings.
 */
package oracle.jdevimpl.offlinedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;

import javax.swing.JCheckBox;

import oracle.ide.model.NodeFactory;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineSXMLProperties;
import oracle.jdeveloper.offlinedb.wizard.ProviderWizard;
import oracle.jdevimpl.offlinedb.browser.SXMLFileWrapper;
import oracle.jdevimpl.offlinedb.model.PersistenceSettings;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Offline Persistence Format page of the offline database wizard.
 */
public class OfflinePersistenceFormatPanelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Class pageClass;
    private DefaultTraversablePanel page;
    private JCheckBox box;

    @BeforeClass
    public static void initialize() {
        System.setProperty("oracle.jdeveloper.offlinedb.sxml.enable", "true");
        new OfflineSXMLAddin().initialize();
        // The page class comes from the wizard's registry, so it is there only after initialize()
        // runs with the switch on.
        pageClass = ProviderWizard.getPages().get(0).panel;
    }

    /**
     * Enters the wizard's page on the database and returns its settings.
     */
    private TraversableContext enter(OfflineDBObjectProvider pro) throws Exception {
        page = (DefaultTraversablePanel)pageClass.getDeclaredConstructor().newInstance();
        // The context wraps the database's settings properties, and the page finds the database
        // under the key DBObjectProvider.
        TraversableContext tc = new TraversableContext(pro.getSettings().getProperties());
        tc.put("DBObjectProvider", pro);
        page.onEntry(tc);
        // The last check box among the page's direct children becomes the box that the tests
        // drive.
        for (Component c : page.getComponents()) {
            box = (c instanceof JCheckBox) ? (JCheckBox)c : box;
        }
        return tc;
    }

    /**
     * The file does not exist yet, so the database opens with no objects.
     */
    private OfflineDBObjectProvider newDatabase(String name) throws Exception {
        return (OfflineDBObjectProvider)NodeFactory.findOrCreate(SampleDB.url(new File(tmp.getRoot(), name)));
    }

    private static boolean isSXML(TraversableContext tc) {
        return PersistenceSettings.getSettings(((OfflineDBObjectProvider)tc.find("DBObjectProvider")).getSettings())
            .getObjectPersistence() instanceof SXMLFileWrapper;
    }

    @Test
    public void choosesTheFormatOnlyWhileTheDatabaseHasNoObjects() throws Exception {
        TraversableContext tc = enter(newDatabase("NEW.offlinedb"));
        assertTrue(box.isEnabled());
        assertFalse(box.isSelected());
        box.setSelected(true);
        // onExit applies the box: on switches the database to SXML persistence, and off switches
        // it back.
        page.onExit(tc);
        assertTrue(isSXML(tc));
        box.setSelected(false);
        page.onExit(tc);
        assertFalse(isSXML(tc));

        // The global switch is off only while the page is entered, and the box stays disabled
        // afterwards, so the page reads it on entry.
        OfflineSXMLProperties.setSXMLCheckBoxEnabled(false);
        enter(newDatabase("OFF.offlinedb"));
        OfflineSXMLProperties.setSXMLCheckBoxEnabled(true);
        assertFalse(box.isEnabled());

        // The sample already has objects, so the box is disabled and selecting it anyway changes
        // nothing on exit.
        tc = enter(SampleDB.open(tmp.newFolder("sample")));
        assertFalse(box.isEnabled());
        box.setSelected(true);
        page.onExit(tc);
        assertFalse(isSXML(tc));
    }

    @Test
    public void startsNewDatabasesInSXMLByDefaultWhenAsked() throws Exception {
        // With SXML as the default, a new database shows the box selected and is SXML at entry,
        // before any onExit.
        OfflineSXMLProperties.setUseSXMLByDefault(true);
        TraversableContext tc = enter(newDatabase("SXML.offlinedb"));
        assertTrue(box.isSelected());
        assertTrue(isSXML(tc));
        OfflineSXMLProperties.setUseSXMLByDefault(false);
        assertFalse(isSXML(enter(newDatabase("PLAIN.offlinedb"))));

        // When the page is hidden, the wizard lists no pages.
        OfflineSXMLProperties.showOfflinePersistenceFormatPanel(false);
        assertTrue(ProviderWizard.getPages().isEmpty());
    }
}
