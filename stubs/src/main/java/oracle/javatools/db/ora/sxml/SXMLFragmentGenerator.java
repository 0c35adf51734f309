// Stand-in for the host IDE's offline database: writes and reads one part of an SXML object.
package oracle.javatools.db.ora.sxml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Made from its class with the no-argument constructor, a new instance each use.
 */
public abstract class SXMLFragmentGenerator {

    public static final String NAMESPACE = "http://xmlns.oracle.com/ku";

    /**
     * Writes this generator's part of the object under parent, the object's element.
     */
    protected abstract void populateNode(Node parent, Document doc, Object obj);

    /**
     * Reads this generator's part of the object from parent, the object's element.
     */
    protected abstract void readNode(Node parent, Object obj);

    /**
     * Finds or creates, in the SXML namespace, each '/'-separated step of the path below parent,
     * and returns the last.
     */
    protected static Node findOrCreateNode(Document doc, Node parent, String path) {
        Node node = parent;
        for (String step : path.split("/")) {
            Node child = child(node, step);
            node = (child != null) ? child : node.appendChild(doc.createElementNS(NAMESPACE, step));
        }
        return node;
    }

    protected static boolean nodeExists(Node parent, String path) {
        return find(parent, path) != null;
    }

    /**
     * The text of the element at the path below parent, or null.
     */
    protected static String nodeText(Node parent, String path) {
        Node node = find(parent, path);
        return (node == null) ? null : node.getTextContent();
    }

    static Node find(Node parent, String path) {
        Node node = parent;
        for (String step : path.split("/")) {
            node = child(node, step);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    static Node child(Node parent, String name) {
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE && name.equals(c.getLocalName())) {
                return c;
            }
        }
        return null;
    }
}
