// Stand-in for the host IDE's offline database: a page of an IDE wizard.
package oracle.ide.panels;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

public class DefaultTraversablePanel extends JPanel {

    public Component getComponent() {
        return this;
    }

    /**
     * Called when the wizard enters the page; the page reads the context here.
     */
    public void onEntry(TraversableContext tc) {
    }

    /**
     * Called when the wizard leaves the page; the page writes the context here.
     */
    public void onExit(TraversableContext tc) throws TraversalException {
    }

    /**
     * The grid bag constraints of a cell: its place, size in cells, weights, anchor, fill and insets.
     */
    protected static GridBagConstraints gbc(int x, int y, int width, int height, int weightX, int weightY,
                                            int anchor, int fill, Insets insets) {
        return new GridBagConstraints(x, y, width, height, weightX, weightY, anchor, fill, insets, 0, 0);
    }
}
