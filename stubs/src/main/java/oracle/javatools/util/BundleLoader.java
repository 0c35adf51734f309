// Stand-in for the host IDE's offline database: the IDE's resource bundle loading.
package oracle.javatools.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class BundleLoader {

    /**
     * The bundle of that name for the default locale.
     */
    public static ResourceBundle getBundle(String name, ClassLoader loader) {
        return ResourceBundle.getBundle(name, Locale.getDefault(), loader);
    }
}
