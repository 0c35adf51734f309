/*
 * Tests the migrate action that the addin adds to an offline database's context menu. A migration
 * of the sample rewrites the settings file and the object files, after which the menu offers
 * nothing. The action refuses a read-only database, a read-only object and a database that is
 * already SXML. Each check works on its own copy of the sample in a temporary folder. The enable
 * property is set before initialize(), and both tests depend on it.
 */
package oracle.jdevimpl.offlinedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.NodeFactory;
import oracle.javatools.db.FKConstraint;
import oracle.javatools.db.ReferenceID;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.model.OfflineDBObjectNode;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "Migrate to SXML" in the context menu of an offline database.
 */
public class MigrationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void initialize() {
        System.setProperty("oracle.jdeveloper.offlinedb.sxml.enable", "true");
        new OfflineSXMLAddin().initialize();
    }

    /**
     * Builds a context menu on the database and lets the addin fill it, as the launcher does
     * before listing the items.
     */
    private static ContextMenu menu(OfflineDBObjectProvider pro) {
        ContextMenu menu = new ContextMenu(new Context(pro));
        new OfflineSXMLAddin().menuWillShow(menu);
        return menu;
    }

    /**
     * Runs the action by its id without the menu, so refusals can be checked even where the menu
     * would not offer the item. A refusal arrives as an IllegalStateException whose message is
     * returned, and null means the migration went through.
     */
    private static String migrate(OfflineDBObjectProvider pro) {
        try {
            IdeAction.get(OfflineSXMLAddin.MIGRATE_TO_SXML_ID, null, null).performAction(new Context(pro));
            return null;
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
    }

    @Test
    public void migratesTheSampleThroughTheMenuItem() throws Exception {
        OfflineDBObjectProvider pro = SampleDB.open(tmp.getRoot());
        // Item 0 is the migrate entry, and clicking it migrates this database.
        menu(pro).getItems().get(0).doClick();

        String settings = SampleDB.read(new File(tmp.getRoot(), "HR.offlinedb"));
        // The settings file now names the SXML persistence class and keeps a map from old object
        // ids to names, such as hr-0004 to the DEPT_PK constraint, with the colon escaped as in a
        // properties file.
        assertTrue(settings.contains("=oracle.jdevimpl.offlinedb.browser.SXMLFileWrapper"));
        assertTrue(settings.contains("IDMigrationMap.hr-0004=CONSTRAINT\\:HR.DEPT.DEPT_PK"));
        // EMP's foreign key now names its referenced constraint, the trigger body is kept as a
        // PL/SQL block, and the sequence is still written in the offline namespace.
        File emp = new File(tmp.getRoot(), "HR/EMP.table");
        assertTrue(SampleDB.read(emp).contains("<REFERENCED_CONSTRAINT_NAME>DEPT_PK</REFERENCED_CONSTRAINT_NAME>"));
        assertTrue(SampleDB.read(new File(tmp.getRoot(), "HR/EMP_BI.trigger")).contains("<PLSQL_BLOCK>"));
        assertTrue(SampleDB.read(new File(tmp.getRoot(), "HR/EMP_SEQ.sequence")).contains("/offlinedb\""));

        // Reopening EMP must resolve its foreign key, the fifth owned object, to DEPT_PK by name.
        OfflineDBObjectNode node = (OfflineDBObjectNode)NodeFactory.findOrCreate(SampleDB.url(emp));
        FKConstraint fk = (FKConstraint)node.getDBObject().getOwnedObjects()[4];
        assertEquals("DEPT_PK", ((ReferenceID)fk.getReferenceID()).getName());
        // After the migration the addin offers no item on this database.
        assertTrue(menu(pro).getItems().isEmpty());
    }

    @Test
    public void refusesWhatCannotBeMigrated() throws Exception {
        File providerFile = new File(tmp.newFolder("ro"), "HR.offlinedb");
        OfflineDBObjectProvider readOnly = SampleDB.open(providerFile.getParentFile());
        // The settings file is made unwritable only after the database is opened, so it loads but
        // cannot be migrated.
        providerFile.setWritable(false);
        assertEquals("Offline Database HR.offlinedb is read only", migrate(readOnly));

        OfflineDBObjectProvider roObject = SampleDB.open(tmp.newFolder("roObject"));
        // Only the view's file is unwritable, so the refusal names that one object.
        new File(tmp.getRoot(), "roObject/HR/EMP_V.view").setWritable(false);
        assertEquals("Offline Database object HR.EMP_V is read only", migrate(roObject));

        OfflineDBObjectProvider sxml = SampleDB.open(tmp.newFolder("sxml"));
        // The first migration succeeds and the second is refused, because the database is by then
        // SXML based.
        assertEquals(null, migrate(sxml));
        assertEquals("Offline Database HR is already SXML based", migrate(sxml));

        final List<String> logged = new ArrayList<String>();
        // Collects the messages sent to the addin's logger, to show that a context with no element
        // is logged once instead of thrown, while performAction still returns true.
        OfflineDBLog.getLogger(this).addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        });
        assertTrue(IdeAction.get(OfflineSXMLAddin.MIGRATE_TO_SXML_ID, null, null).performAction(new Context(null)));
        assertEquals(1, logged.size());
    }
}
