// Stand-in for the host IDE's offline database: the XML handlers, one per namespace.
package oracle.javatools.db.marshal;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import oracle.jdevimpl.offlinedb.model.DBObjectPersistence;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Starts with the offline database's own handler registered.
 */
public class DBObjectXMLSupport {

    private static final DBObjectXMLSupport s_instance = new DBObjectXMLSupport();

    private final Map<String, DBObjectXMLHandler> m_handlers = new HashMap<String, DBObjectXMLHandler>();

    private DBObjectXMLSupport() {
        registerHandler(new DBObjectPersistence.XMLHandler());
    }

    public static DBObjectXMLSupport getInstance() {
        return s_instance;
    }

    public synchronized void registerHandler(DBObjectXMLHandler handler) {
        m_handlers.put(handler.getNamespace(), handler);
    }

    public synchronized DBObjectXMLHandler getHandler(String namespace) {
        return m_handlers.get(namespace);
    }

    /**
     * The handler of the namespace of the document's root element.
     */
    public DBObjectXMLHandler getHandlerFor(String document) throws IOException {
        final String[] namespace = new String[1];
        DBObjectXMLHandler.read(new StringReader(document), new DefaultHandler() {
            public void startElement(String uri, String localName, String qName,
                                     Attributes attributes) throws SAXException {
                namespace[0] = uri;
                throw new PartialParseCompleteException();
            }
        }, true);
        DBObjectXMLHandler handler = getHandler(namespace[0]);
        if (handler == null) {
            throw new IOException("No handler for the namespace " + namespace[0]);
        }
        return handler;
    }
}
