// Stand-in for the host IDE's offline database: the XML parser's document (hands on to Xerces).
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;

public class XMLDocument extends DocumentImpl {

    /**
     * Writes this document, indented, to the writer.
     */
    public void print(Writer writer) throws IOException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(this), new StreamResult(writer));
        } catch (TransformerException e) {
            throw new IOException(e.getMessage(), e);
        }
        writer.flush();
    }
}
