// Stand-in for the host IDE's offline database: the IDE's extension entry point.
package oracle.ide;

public interface Addin {

    /**
     * Called once when the IDE loads the extension.
     */
    void initialize();
}
