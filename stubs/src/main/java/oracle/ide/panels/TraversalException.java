// Stand-in for the host IDE's offline database: a wizard page refusing to be left.
package oracle.ide.panels;

public class TraversalException extends Exception {

    public TraversalException(String message) {
        super(message);
    }
}
