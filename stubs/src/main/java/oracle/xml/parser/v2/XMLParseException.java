// Stand-in for the host IDE's offline database: the XML parser's error for a malformed document.
package oracle.xml.parser.v2;

import org.xml.sax.SAXException;

public class XMLParseException extends SAXException {

    public XMLParseException(String message) {
        super(message);
    }
}
