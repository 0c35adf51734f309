// Stand-in for the host IDE's offline database: finds the provider of a database file.
package oracle.javatools.db;

import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;

public class DBObjectProviderFactory {

    /**
     * The provider already open for the *.offlinedb URL, else one opened from its file, else null
     * when there is no file.
     */
    public static DBObjectProvider findOrCreateProvider(URL url) {
        Node node = NodeFactory.find(url);
        if (node == null && URLFileSystem.toFile(url).isFile()) {
            node = NodeFactory.findOrCreate(url);
        }
        return (node instanceof DBObjectProvider) ? (DBObjectProvider)node : null;
    }
}
