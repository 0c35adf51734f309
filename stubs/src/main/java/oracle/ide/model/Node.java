// Stand-in for the host IDE's offline database: a file the IDE has open.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

public abstract class Node implements Element {

    private final URL m_url;
    private boolean m_dirty;

    protected Node(URL url) {
        m_url = url;
    }

    public URL getURL() {
        return m_url;
    }

    public void markDirty(boolean dirty) {
        m_dirty = dirty;
    }

    public boolean isDirty() {
        return m_dirty;
    }

    /**
     * Writes the node to its file.
     */
    public abstract void save() throws IOException;

    /**
     * Unloads what the node had loaded.
     */
    public abstract void close();

    /**
     * Runs the task while holding this node's lock.
     */
    public synchronized void runUnderWriteLock(Runnable task) {
        task.run();
    }
}
