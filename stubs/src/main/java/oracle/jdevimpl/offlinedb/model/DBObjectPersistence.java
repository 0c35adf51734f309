// Stand-in for the host IDE's offline database: its own (default) format for object files.
package oracle.jdevimpl.offlinedb.model;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.IdentifierBasedID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.datatypes.DataTypeUsage;
import oracle.javatools.db.marshal.DBObjectXMLHandler;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class DBObjectPersistence {

    public static final String NAMESPACE = "http://xmlns.oracle.com/jdeveloper/1111/offlinedb";

    public String getNamespace() {
        return NAMESPACE;
    }

    public boolean supportsUniqueIDs() {
        return true;
    }

    public boolean supportsProperty(String type, String propPath) {
        return true;
    }

    /**
     * The offline database's own format, for every type: an &lt;object&gt; element with its class,
     * type, schema, name and id, a &lt;property&gt; per property and an &lt;object&gt; per owned object.
     */
    public static class XMLHandler extends DBObjectXMLHandler {

        public XMLHandler() {
            super(NAMESPACE);
        }

        public DBObject read(Reader reader, DBObjectProvider pro) throws IOException {
            DOMParser parser = new DOMParser();
            try {
                parser.parse(reader);
            } catch (SAXException e) {
                throw new IOException(e.getMessage(), e);
            }
            return readObject(parser.getDocument().getDocumentElement(), pro);
        }

        private static DBObject readObject(Element el, DBObjectProvider pro) throws IOException {
            DBObject obj;
            try {
                obj = (DBObject)Class.forName(el.getAttribute("class")).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IOException("Unknown object class " + el.getAttribute("class"), e);
            }
            obj.setType(el.getAttribute("type"));
            obj.setName(el.getAttribute("name"));
            if (el.hasAttribute("schema")) {
                ((SchemaObject)obj).setSchema(new Schema(el.getAttribute("schema")));
            }
            if (el.hasAttribute("id")) {
                obj.setID(new IdentifierBasedID(el.getAttribute("id"), pro));
            }
            for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE && "object".equals(n.getLocalName())) {
                    obj.addOwnedObject(readObject((Element)n, pro));
                } else if (n.getNodeType() == Node.ELEMENT_NODE) {
                    obj.setProperty(((Element)n).getAttribute("name"), readValue((Element)n, pro));
                }
            }
            return obj;
        }

        private static Object readValue(Element el, DBObjectProvider pro) {
            if (el.hasAttribute("id")) {
                return new IdentifierBasedID(el.getAttribute("id"), pro);
            }
            if ("Boolean".equals(el.getAttribute("type"))) {
                return Boolean.valueOf(el.getTextContent());
            }
            if (!el.hasAttribute("datatype")) {
                return el.getTextContent();
            }
            DataTypeUsage usage = new DataTypeUsage(el.getAttribute("datatype"));
            NamedNodeMap atts = el.getAttributes();
            for (int i = 0; i < atts.getLength(); i++) {
                String att = atts.item(i).getNodeName();
                if (!"name".equals(att) && !"datatype".equals(att)) {
                    usage.getAttributeValues().put(att, atts.item(i).getNodeValue());
                }
            }
            return usage;
        }

        public void write(DBObject obj, Writer writer) throws IOException {
            XMLDocument doc = new XMLDocument();
            doc.appendChild(writeObject(doc, obj));
            doc.getDocumentElement().setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", NAMESPACE);
            doc.print(writer);
        }

        private static Element writeObject(Document doc, DBObject obj) {
            Element el = doc.createElementNS(NAMESPACE, "object");
            el.setAttribute("class", obj.getClass().getName());
            el.setAttribute("type", obj.getType());
            if (obj instanceof SchemaObject && ((SchemaObject)obj).getSchema() != null) {
                el.setAttribute("schema", ((SchemaObject)obj).getSchema().getName());
            }
            el.setAttribute("name", obj.getName());
            if (obj.getID() != null) {
                el.setAttribute("id", obj.getID().toString());
            }
            for (Map.Entry<String, Object> property : obj.getProperties().entrySet()) {
                Element prop = doc.createElementNS(NAMESPACE, "property");
                prop.setAttribute("name", property.getKey());
                Object value = property.getValue();
                if (value instanceof DBObjectID) {
                    prop.setAttribute("id", value.toString());
                } else if (value instanceof DataTypeUsage) {
                    prop.setAttribute("datatype", ((DataTypeUsage)value).getTypeName());
                    for (Map.Entry<String, Object> att : ((DataTypeUsage)value).getAttributeValues().entrySet()) {
                        prop.setAttribute(att.getKey(), String.valueOf(att.getValue()));
                    }
                } else {
                    if (value instanceof Boolean) {
                        prop.setAttribute("type", "Boolean");
                    }
                    prop.setTextContent(value.toString());
                }
                el.appendChild(prop);
            }
            for (DBObject kid : obj.getOwnedObjects()) {
                el.appendChild(writeObject(doc, kid));
            }
            return el;
        }
    }
}
