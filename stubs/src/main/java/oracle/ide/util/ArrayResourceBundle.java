// Stand-in for the host IDE's offline database: the IDE's index-based resource bundle.
package oracle.ide.util;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A bundle whose keys are the indices of its contents, as strings. The contents are read when a
 * value is looked up, never in the constructor, so a bundle may be made before its contents are.
 */
public abstract class ArrayResourceBundle extends ResourceBundle {

    protected abstract Object[] getContents();

    protected Object handleGetObject(String key) {
        Object[] contents = getContents();
        try {
            int index = Integer.parseInt(key);
            return (index >= 0 && index < contents.length) ? contents[index] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Enumeration<String> getKeys() {
        Vector<String> keys = new Vector<String>();
        for (int i = 0; i < getContents().length; i++) {
            keys.add(String.valueOf(i));
        }
        return keys.elements();
    }

    public String getStringImpl(int index) {
        return getString(String.valueOf(index));
    }

    public char getCharImpl(int index) {
        return getStringImpl(index).charAt(0);
    }

    public Integer getIntegerImpl(int index) {
        return (Integer)getObject(String.valueOf(index));
    }
}
