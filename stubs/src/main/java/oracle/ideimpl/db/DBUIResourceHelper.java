// Stand-in for the host IDE's offline database: the IDE's labelling of database dialogs.
package oracle.ideimpl.db;

import javax.swing.AbstractButton;

import oracle.bali.share.nls.StringUtils;

public class DBUIResourceHelper {

    private final String m_prefix;

    /**
     * @param prefix the start of the names that this helper gives components
     */
    public DBUIResourceHelper(String prefix) {
        m_prefix = prefix;
    }

    /**
     * Labels the button with the text less its '&amp;', the mnemonic of the letter after the '&amp;'
     * ("&amp;Label" and "Label(&amp;A)" alike), and names it under the prefix.
     */
    public void resButton(AbstractButton button, String text, String name) {
        button.setText(text.replace("&", ""));
        button.setMnemonic(StringUtils.getMnemonicKeyCode(text));
        button.setName(m_prefix + "." + name);
    }
}
