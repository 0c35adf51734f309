// Stand-in for the host IDE's offline database: reads and writes objects in one XML namespace.
package oracle.javatools.db.marshal;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class DBObjectXMLHandler {

    private final String m_namespace;

    public DBObjectXMLHandler(String namespace) {
        m_namespace = namespace;
    }

    public String getNamespace() {
        return m_namespace;
    }

    public abstract DBObject read(Reader reader, DBObjectProvider pro) throws IOException;

    public abstract void write(DBObject obj, Writer writer) throws IOException;

    /**
     * Reads only the properties asked for; by default that is not possible and a full parse is
     * needed.
     */
    public Map<String, Object> readPropertyValues(Reader reader, Collection<String> propPaths,
                                                  DBObjectProvider pro)
        throws IOException, PartialParseUnsupportedException {
        throw new PartialParseUnsupportedException();
    }

    /**
     * SAX-parses the document with the handler, ending quietly where the handler throws
     * PartialParseCompleteException.
     */
    protected static void read(Reader reader, DefaultHandler handler, boolean namespaceAware)
        throws IOException {
        SAXParser parser = new SAXParser();
        try {
            parser.setFeature("http://xml.org/sax/features/namespaces", namespaceAware);
            parser.setContentHandler(handler);
            parser.setErrorHandler(handler);
            parser.parse(new InputSource(reader));
        } catch (PartialParseCompleteException e) {
            // the handler has all it needs
        } catch (SAXException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
