// Stand-in for the host IDE's offline database: the IDE's help topics.
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

public class HelpUtils {

    public static final String HELP_ID = "helpID";

    /**
     * Records the help topic on the component, as its client property HELP_ID.
     */
    public static void setHelpID(Component component, String helpID) {
        if (component instanceof JComponent) {
            ((JComponent)component).putClientProperty(HELP_ID, helpID);
        }
    }
}
