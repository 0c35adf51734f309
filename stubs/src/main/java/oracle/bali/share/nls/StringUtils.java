// Stand-in for the host IDE's offline database: the IDE's mnemonic helper.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public class StringUtils {

    /**
     * The key code of the letter after the '&amp;' in the text, 0 when there is none.
     */
    public static int getMnemonicKeyCode(String text) {
        int amp = text.indexOf('&');
        if (amp < 0 || amp + 1 >= text.length()) {
            return 0;
        }
        return KeyEvent.getExtendedKeyCodeForChar(Character.toUpperCase(text.charAt(amp + 1)));
    }
}
