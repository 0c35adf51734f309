// Stand-in for the host IDE's offline database: the IDE's multi-line label.
package oracle.ide.controls;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A read-only label that wraps its text at word boundaries over several lines.
 */
public class JWrappedLabel extends JTextArea {

    public JWrappedLabel(String text) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(false);
        setFont(UIManager.getFont("Label.font"));
    }
}
