// Stand-in for the host IDE's offline database: the node of a PL/SQL object file (a trigger).
package oracle.jdevimpl.offlinedb.browser;

import java.io.IOException;
import java.net.URL;

import oracle.jdeveloper.offlinedb.model.OfflineDBObjectNode;

public class BasePlsqlSchemaObjectNode extends OfflineDBObjectNode {

    private boolean m_saving;

    public BasePlsqlSchemaObjectNode(URL url) {
        super(url);
    }

    /**
     * Marks a save that the object model asks for, not the source editor; it lasts for one save.
     */
    public void setSaving(boolean saving) {
        m_saving = saving;
    }

    public void save() throws IOException {
        try {
            super.save();
        } finally {
            m_saving = false;
        }
    }
}
