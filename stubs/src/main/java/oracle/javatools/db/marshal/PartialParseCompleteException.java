// Stand-in for the host IDE's offline database: ends a partial parse that has what it needs.
package oracle.javatools.db.marshal;

import org.xml.sax.SAXException;

public class PartialParseCompleteException extends SAXException {
}
