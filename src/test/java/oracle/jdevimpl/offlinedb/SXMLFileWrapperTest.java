/*
 * Tests the SXML handler that the addin registers for the ku namespace, writing built objects and
 * reading SXML back, including hand-written documents. The handler and one sample provider are set
 * up once and shared by every test, and read() resolves against that provider. Tests that change
 * static OfflineSXMLProperties settings set them back, either in finally or before asserting. The
 * mappings from registerSXMLMapping are global.
 */
package oracle.jdevimpl.offlinedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;

import oracle.javatools.db.Column;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.FKConstraint;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.Trigger;
import oracle.javatools.db.datatypes.DataTypeUsage;
import oracle.javatools.db.marshal.DBObjectXMLHandler;
import oracle.javatools.db.marshal.DBObjectXMLSupport;
import oracle.javatools.db.marshal.PartialParseUnsupportedException;
import oracle.javatools.db.ora.sxml.SXMLValueConverter;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineSXMLProperties;
import oracle.jdeveloper.offlinedb.SXMLCommentGenerator;
import oracle.jdevimpl.offlinedb.browser.SXMLFileWrapper;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SXML handler that initialize() registers.
 */
public class SXMLFileWrapperTest {

    /**
     * The handler is looked up by this namespace, and every hand-written document declares it.
     */
    private static final String KU = "http://xmlns.oracle.com/ku";

    /**
     * A class rule, so one copy of the sample serves all tests.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static DBObjectXMLHandler handler;
    private static OfflineDBObjectProvider provider;

    @BeforeClass
    public static void initialize() throws Exception {
        new OfflineSXMLAddin().initialize();
        handler = DBObjectXMLSupport.getInstance().getHandler(KU);
        provider = SampleDB.open(tmp.getRoot());
    }

    private static String write(DBObject obj) throws Exception {
        StringWriter out = new StringWriter();
        handler.write(obj, out);
        return out.toString();
    }

    private static DBObject read(String sxml) throws Exception {
        return handler.read(new StringReader(sxml), provider);
    }

    /**
     * Each built object gets schema HR, the sample's schema.
     */
    private static SchemaObject object(String type, String name) {
        SchemaObject obj = new SchemaObject(type, name);
        obj.setSchema(new Schema("HR"));
        return obj;
    }

    /**
     * A minimal column: a name and a VARCHAR2 type usage.
     */
    private static Column column(String name) {
        Column col = new Column();
        col.setName(name);
        col.setDataTypeUsage(new DataTypeUsage("VARCHAR2"));
        return col;
    }

    @Test
    public void savesAndOpensATableWithCommentsAndAForeignKey() throws Exception {
        // EMP has a comment, a column with a comment, a foreign key that references DEPT_PK by
        // name and is marked offline-only, and a second foreign key with no reference at all.
        SchemaObject emp = object("TABLE", "EMP");
        emp.setProperty("Comment", "Employees");
        Column ename = column("ENAME");
        ename.setProperty("Comment", "Name");
        emp.addOwnedObject(ename);
        FKConstraint fk = new FKConstraint();
        fk.setName("EMP_DEPT_FK");
        ReferenceID ref = new ReferenceID();
        ref.setName("DEPT_PK");
        fk.setReferenceID(ref);
        fk.setProperty("OfflineDBConstants.OFFLINE_ONLY", Boolean.TRUE);
        emp.addOwnedObject(fk);
        FKConstraint unset = new FKConstraint();
        unset.setName("EMP_MGR_FK");
        emp.addOwnedObject(unset);
        // The comment generator is global, so it is cleared in finally. Its two lines are written
        // as XML comments ahead of the TABLE element.
        OfflineSXMLProperties.setSXMLCommentGenerator(new SXMLCommentGenerator() {
            public String[] getComments(DBObject dbo) {
                return new String[] { "first " + dbo.getName(), "second" };
            }
        });
        String sxml;
        try {
            sxml = write(emp);
        } finally {
            OfflineSXMLProperties.setSXMLCommentGenerator(null);
        }
        // (?s) lets .* match across line breaks, because the written document spans several lines.
        assertTrue(sxml, sxml.matches("(?s).*<!--first EMP-->.*<!--second-->.*<TABLE .*"));
        assertTrue(sxml.contains("<REFERENCED_CONSTRAINT_NAME>DEPT_PK</REFERENCED_CONSTRAINT_NAME>"));
        // The Boolean offline-only property is written as Y and read back as Boolean.TRUE.
        assertTrue(sxml.contains("<OFFLINE_ONLY>Y</OFFLINE_ONLY>"));

        DBObject back = read(sxml);
        assertEquals("Employees", back.getProperty("Comment"));
        DBObject[] kids = back.getOwnedObjects();
        assertEquals("Name", kids[0].getProperty("Comment"));
        assertEquals("DEPT_PK", ((ReferenceID)((FKConstraint)kids[1]).getReferenceID()).getName());
        assertEquals(Boolean.TRUE, kids[1].getProperty("OfflineDBConstants.OFFLINE_ONLY"));
        // Every object read back has an ID, although none was set when the objects were built.
        assertTrue(back.getID() != null && kids[0].getID() != null && kids[1].getID() != null);
        // The foreign key without a reference survives as the third child.
        assertEquals("EMP_MGR_FK", kids[2].getName());
    }

    @Test
    public void opensNotationAsUnitAndATriggerAsCreateDDL() throws Exception {
        // The column's CUSTOMER_AREA holds NOTATION CHAR, and reading maps it to the unit
        // attribute of the data type usage.
        DBObject table = read("<TABLE xmlns='" + KU + "' version='1.0'><SCHEMA>HR</SCHEMA><NAME>T</NAME>"
            + "<COLUMN_LIST><COLUMN_LIST_ITEM><NAME>C</NAME><DATATYPE size='5'>VARCHAR2</DATATYPE>"
            + "<CUSTOMER_AREA><ODB_PROPERTY_LIST><NOTATION>CHAR</NOTATION></ODB_PROPERTY_LIST></CUSTOMER_AREA>"
            + "</COLUMN_LIST_ITEM></COLUMN_LIST></TABLE>");
        assertEquals("CHAR", ((Column)table.getOwnedObjects()[0]).getDataTypeUsage().getAttributeValues().get("unit"));

        // Reading a trigger turns its PL/SQL block into a whole CREATE TRIGGER statement,
        // qualified as HR.T_BI.
        Trigger trigger = (Trigger)read("<TRIGGER xmlns='" + KU + "' version='1.0'><SCHEMA>HR</SCHEMA>"
            + "<NAME>T_BI</NAME><PLSQL_BLOCK>BEFORE INSERT ON T BEGIN NULL; END;</PLSQL_BLOCK></TRIGGER>");
        assertEquals("CREATE TRIGGER HR.T_BI BEFORE INSERT ON T BEGIN NULL; END;", trigger.getSource());
    }

    @Test
    public void savesAndOpensASequenceInTheOfflineFormat() throws Exception {
        // A sequence is written in the offline database's own namespace rather than SXML.
        // getHandlerFor picks the matching handler from the text, and the SXML handler reads that
        // text too.
        String xml = write(object("SEQUENCE", "S"));
        assertTrue(xml.contains("xmlns=\"http://xmlns.oracle.com/jdeveloper/1111/offlinedb\""));
        assertEquals("S", DBObjectXMLSupport.getInstance().getHandlerFor(xml).read(new StringReader(xml), null).getName());
        assertEquals("S", read(xml).getName());
    }

    @Test
    public void readsTheTypeCodeAlone() throws Exception {
        // typeCode comes from the element inside TYPE_SPEC alone: a nested table gives COLLECTION
        // and an object gives OBJECT.
        assertEquals("COLLECTION", typeCode("<TYPE_SPEC><NESTED_TABLE/></TYPE_SPEC>"));
        assertEquals("OBJECT", typeCode("<TYPE_SPEC><OBJECT/></TYPE_SPEC>"));
        // An OBJECT element outside TYPE_SPEC does not count, and VARCHAR2 inside it gives no
        // code, so the result is null.
        assertNull(typeCode("<OBJECT/><TYPE_SPEC><VARCHAR2/></TYPE_SPEC>"));
        try {
            // Asking for name as well as typeCode is beyond the partial read, so the handler
            // throws PartialParseUnsupportedException instead of returning partial values.
            handler.readPropertyValues(new StringReader("<TYPE xmlns='" + KU + "'/>"),
                                       Arrays.asList("typeCode", "name"), null);
            fail("a full parse is needed");
        } catch (PartialParseUnsupportedException e) {
            // expected
        }
    }

    /**
     * Wraps the spec in a TYPE element of the SXML namespace and asks only for typeCode.
     */
    private static Object typeCode(String spec) throws Exception {
        return handler.readPropertyValues(new StringReader("<TYPE xmlns='" + KU + "'>" + spec + "</TYPE>"),
                                          Collections.singleton("typeCode"), null).get("typeCode");
    }

    @Test
    public void answersTheHostsCapabilityQuestions() {
        SXMLFileWrapper format = new SXMLFileWrapper();
        assertFalse(format.supportsUniqueIDs());
        assertEquals(KU, format.getNamespace());
        assertFalse(format.supportsProperty("TABLE", "AUTO_GENERATED_SEQUENCE"));
        assertFalse(format.supportsProperty("TABLE", "AUTO_GENERATED_SEQUENCE_TRIGGER"));
        assertTrue(format.supportsProperty("TABLE", "Comment"));
    }

    @Test
    public void appliesAMappingOnlyInTheDirectionsAsked() throws Exception {
        // Upper-cases on write and lower-cases on read, so the result shows which direction ran.
        SXMLValueConverter upper = new SXMLValueConverter() {
            public String toText(Object value) {
                return value.toString().toUpperCase();
            }

            public Object toValue(String text) {
                return text.toLowerCase();
            }
        };
        // The last two flags choose the directions, first writing and then reading: OWNER is
        // mapped only on write and AUTHOR only on read, as the asserts show.
        SXMLFileWrapper.registerSXMLMapping("VIEW", "CUSTOMER_AREA/OWNER", "properties/Owner", upper, true, false);
        SXMLFileWrapper.registerSXMLMapping("VIEW", "CUSTOMER_AREA/AUTHOR", "properties/Author", upper, false, true);
        SchemaObject view = object("VIEW", "V");
        view.setProperty("Owner", "scott");
        view.setProperty("Author", "king");
        String sxml = write(view);
        assertTrue(sxml.contains("<OWNER>SCOTT</OWNER>"));
        assertFalse(sxml.contains("AUTHOR"));
        // An AUTHOR element is inserted by hand to test the read side. It comes back as king,
        // while the written OWNER is ignored on read.
        DBObject back = read(sxml.replace("<OWNER>", "<AUTHOR>KING</AUTHOR><OWNER>"));
        assertNull(back.getProperty("Owner"));
        assertEquals("king", back.getProperty("Author"));
    }

    @Test
    public void writesAViewsColumnsAndParsedSQLOnlyWhenAsked() throws Exception {
        // A view with a query and one column. By default neither its column list nor parsed SQL is
        // written.
        SchemaObject view = object("VIEW", "EMP_V");
        view.setProperty("query", "SELECT EMPNO, ENAME FROM EMP");
        view.addOwnedObject(column("ENAME"));
        String plain = write(view);
        assertFalse(plain.contains("COLUMN_LIST"));
        assertFalse(plain.contains("PARSED_SQL"));

        // Composite output adds the column list, and parsed SQL splits the query into select-list
        // items. Both settings are turned off again before asserting.
        OfflineSXMLProperties.setAlwaysUseComposite(true);
        OfflineSXMLProperties.setBuildParsedSQL(true);
        String full = write(view);
        OfflineSXMLProperties.setAlwaysUseComposite(false);
        OfflineSXMLProperties.setBuildParsedSQL(false);
        assertTrue(full.contains("<COLUMN_LIST>"));
        assertTrue(full.matches("(?s).*<SELECT_LIST_ITEM>EMPNO</SELECT_LIST_ITEM>\\s*<SELECT_LIST_ITEM>ENAME</SELECT_LIST_ITEM>.*"));
    }
}
