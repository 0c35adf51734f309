// Stand-in for the host IDE's offline database: writes a database object as an SXML document.
package oracle.javatools.db.ora.sxml;

import java.util.Map;

import oracle.javatools.db.Column;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.Trigger;
import oracle.javatools.db.datatypes.DataTypeUsage;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SXMLGenerator extends SXMLMapper {

    private boolean m_buildParsedSQL;

    /**
     * Whether a view gets its PARSED_SQL select list beside its SUBQUERY.
     */
    public void setBuildParsedSQL(boolean buildParsedSQL) {
        m_buildParsedSQL = buildParsedSQL;
    }

    /**
     * Called once the root element is in place; adds nothing here.
     */
    protected void addComments(XMLDocument doc, DBObject obj) {
    }

    /**
     * Whether the owned objects of types other than TABLE are written too.
     */
    protected boolean alwaysUseComposite() {
        return false;
    }

    public Document generateSXML(DBObject obj) throws UnsupportedTypeForSXMLException {
        if (!TYPES.contains(obj.getType())) {
            throw new UnsupportedTypeForSXMLException("SXML cannot hold a " + obj.getType());
        }
        XMLDocument doc = new XMLDocument();
        Element root = doc.createElementNS(SXMLFragmentGenerator.NAMESPACE, elementName(obj));
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", SXMLFragmentGenerator.NAMESPACE);
        root.setAttribute("version", "1.0");
        doc.appendChild(root);
        addComments(doc, obj);
        write(doc, root, obj);
        return doc;
    }

    private void write(Document doc, Element el, DBObject obj) {
        if (obj instanceof SchemaObject && ((SchemaObject)obj).getSchema() != null) {
            text(doc, el, "SCHEMA", ((SchemaObject)obj).getSchema().getName());
        }
        text(doc, el, "NAME", obj.getName());
        if (obj instanceof Column && ((Column)obj).getDataTypeUsage() != null) {
            DataTypeUsage usage = ((Column)obj).getDataTypeUsage();
            Element type = text(doc, el, "DATATYPE", usage.getTypeName());
            for (Map.Entry<String, Object> att : usage.getAttributeValues().entrySet()) {
                type.setAttribute(att.getKey(), String.valueOf(att.getValue()));
            }
        }
        Object query = obj.getProperty("query");
        if ("VIEW".equals(obj.getType()) && query != null) {
            text(doc, el, "SUBQUERY", query.toString());
            if (m_buildParsedSQL) {
                writeSelectList(doc, el, query.toString());
            }
        }
        if (obj instanceof Trigger && obj.getProperty("body") != null) {
            text(doc, el, "PLSQL_BLOCK", obj.getProperty("body").toString());
        }
        for (Mapping m : m_mappings) {
            Object value = m.type.equals(obj.getType()) ? obj.getProperty(m.property) : null;
            if (value != null) {
                String text = (m.converter == null) ? value.toString() : m.converter.toText(value);
                SXMLFragmentGenerator.findOrCreateNode(doc, el, m.elementPath).appendChild(doc.createTextNode(text));
            }
        }
        for (SXMLFragmentGenerator generator : generators(obj.getType())) {
            generator.populateNode(el, doc, obj);
        }
        if ("TABLE".equals(obj.getType()) || alwaysUseComposite()) {
            for (DBObject kid : obj.getOwnedObjects()) {
                Node list = SXMLFragmentGenerator.findOrCreateNode(doc, el, elementName(kid) + "_LIST");
                write(doc, (Element)list.appendChild(
                    doc.createElementNS(SXMLFragmentGenerator.NAMESPACE, elementName(kid) + "_LIST_ITEM")), kid);
            }
        }
    }

    /**
     * PARSED_SQL/SELECT_LIST with a SELECT_LIST_ITEM for each comma-separated expression between
     * SELECT and FROM.
     */
    private static void writeSelectList(Document doc, Element el, String query) {
        String upper = query.toUpperCase();
        int select = upper.indexOf("SELECT");
        int from = upper.indexOf(" FROM ");
        if (select < 0 || from < select) {
            return;
        }
        Node list = SXMLFragmentGenerator.findOrCreateNode(doc, el, "PARSED_SQL/SELECT_LIST");
        for (String item : query.substring(select + "SELECT".length(), from).split(",")) {
            text(doc, list, "SELECT_LIST_ITEM", item.trim());
        }
    }

    private static Element text(Document doc, Node parent, String name, String text) {
        Element el = doc.createElementNS(SXMLFragmentGenerator.NAMESPACE, name);
        el.appendChild(doc.createTextNode(text));
        parent.appendChild(el);
        return el;
    }
}
