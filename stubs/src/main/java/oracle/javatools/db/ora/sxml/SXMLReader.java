// Stand-in for the host IDE's offline database: reads a database object from an SXML document.
package oracle.javatools.db.ora.sxml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import oracle.javatools.db.Column;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.FKConstraint;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.Trigger;
import oracle.javatools.db.datatypes.DataTypeUsage;

public class SXMLReader extends SXMLMapper {

    /**
     * @param pro the provider the objects are read for; the stand-in's reader needs nothing of it
     */
    public SXMLReader(DBObjectProvider pro) {
    }

    public DBObject getObject(Document doc) throws UnsupportedTypeForSXMLException {
        Element root = doc.getDocumentElement();
        String type = root.getLocalName().replace('_', ' ');
        if (!SXMLFragmentGenerator.NAMESPACE.equals(root.getNamespaceURI()) || !TYPES.contains(type)) {
            throw new UnsupportedTypeForSXMLException("Cannot read an SXML " + root.getLocalName());
        }
        DBObject obj = "TRIGGER".equals(type) ? new Trigger() : new SchemaObject(type, null);
        read(root, obj);
        return obj;
    }

    private void read(Element el, DBObject obj) {
        String schema = SXMLFragmentGenerator.nodeText(el, "SCHEMA");
        if (schema != null && obj instanceof SchemaObject) {
            ((SchemaObject)obj).setSchema(new Schema(schema));
        }
        obj.setName(SXMLFragmentGenerator.nodeText(el, "NAME"));
        if (obj instanceof Column) {
            Node type = SXMLFragmentGenerator.find(el, "DATATYPE");
            DataTypeUsage usage = new DataTypeUsage((type == null) ? null : type.getTextContent());
            NamedNodeMap atts = (type == null) ? null : type.getAttributes();
            for (int i = 0; atts != null && i < atts.getLength(); i++) {
                usage.getAttributeValues().put(atts.item(i).getNodeName(), atts.item(i).getNodeValue());
            }
            ((Column)obj).setDataTypeUsage(usage);
        }
        obj.setProperty("query", SXMLFragmentGenerator.nodeText(el, "SUBQUERY"));
        obj.setProperty("body", SXMLFragmentGenerator.nodeText(el, "PLSQL_BLOCK"));
        for (Mapping m : m_mappings) {
            if (m.type.equals(obj.getType()) && SXMLFragmentGenerator.nodeExists(el, m.elementPath)) {
                String text = SXMLFragmentGenerator.nodeText(el, m.elementPath);
                obj.setProperty(m.property, (m.converter == null) ? text : m.converter.toValue(text));
            }
        }
        for (SXMLFragmentGenerator generator : generators(obj.getType())) {
            generator.readNode(el, obj);
        }
        for (Node list = el.getFirstChild(); list != null; list = list.getNextSibling()) {
            if (list.getNodeType() == Node.ELEMENT_NODE && list.getLocalName().endsWith("_LIST")) {
                readList((Element)list, obj);
            }
        }
    }

    /**
     * Reads each X_LIST_ITEM of the list as an object that the owner owns.
     */
    private void readList(Element list, DBObject owner) {
        String type = list.getLocalName().substring(0, list.getLocalName().length() - "_LIST".length());
        for (Node item = list.getFirstChild(); item != null; item = item.getNextSibling()) {
            if (item.getNodeType() == Node.ELEMENT_NODE) {
                DBObject kid = "COLUMN".equals(type) ? new Column()
                    : "FOREIGN_KEY_CONSTRAINT".equals(type) ? new FKConstraint()
                    : new DBObject(type.replace('_', ' '), null);
                read((Element)item, kid);
                owner.addOwnedObject(kid);
            }
        }
    }
}
