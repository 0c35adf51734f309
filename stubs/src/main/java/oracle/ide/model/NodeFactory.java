// Stand-in for the host IDE's offline database: the IDE's one node per file.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.model.OfflineDBObjectNode;
import oracle.jdevimpl.offlinedb.browser.BasePlsqlSchemaObjectNode;

public class NodeFactory {

    private static final Map<String, Node> s_nodes = new HashMap<String, Node>();

    /**
     * The node already made for the URL, or null.
     */
    public static synchronized Node find(URL url) {
        return s_nodes.get(url.toString());
    }

    /**
     * The node of the URL, made by its file's kind when there is none yet: the provider of a
     * *.offlinedb file, a PL/SQL node of a trigger, an object node of any other object file.
     */
    public static synchronized Node findOrCreate(URL url) {
        Node node = find(url);
        if (node == null) {
            String path = url.getPath();
            if (path.endsWith(".offlinedb")) {
                node = new OfflineDBObjectProvider(url);
            } else if (path.endsWith(".trigger")) {
                node = new BasePlsqlSchemaObjectNode(url);
            } else {
                node = new OfflineDBObjectNode(url);
            }
            s_nodes.put(url.toString(), node);
        }
        return node;
    }
}
