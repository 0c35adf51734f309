// Stand-in for the host IDE's offline database: the XML parser (hands on to Xerces).
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.Reader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * A namespace-aware DOM parser whose documents are XMLDocuments.
 */
public class DOMParser extends org.apache.xerces.parsers.DOMParser {

    public DOMParser() {
        try {
            setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
            setProperty("http://apache.org/xml/properties/dom/document-class-name",
                        XMLDocument.class.getName());
        } catch (SAXException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parses the document; a document that is not well formed raises XMLParseException.
     */
    public void parse(Reader reader) throws XMLParseException, SAXException, IOException {
        try {
            parse(new InputSource(reader));
        } catch (SAXParseException e) {
            throw new XMLParseException(e.getMessage());
        }
    }

    @Override
    public XMLDocument getDocument() {
        return (XMLDocument)super.getDocument();
    }
}
