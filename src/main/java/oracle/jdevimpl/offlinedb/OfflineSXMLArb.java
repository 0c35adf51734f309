/*
 * Base resource bundle for the SXML add-in's wizard strings, loaded once through BundleLoader
 * using this class's own name and class loader. Callers pass one of the three int constants, which
 * are indexes into the contents array, to the static getters; OfflineSXMLProperties uses getString
 * for the panel title. The localized classes in this package repeat the same three indexes, so an
 * entry added here must go at the same position in each of them.
 */
package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class OfflineSXMLArb extends ArrayResourceBundle {

    private static final ArrayResourceBundle resources =
        (ArrayResourceBundle)BundleLoader.getBundle(OfflineSXMLArb.class.getName(), 
                                                    OfflineSXMLArb.class.getClassLoader());

    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;

    public static final ArrayResourceBundle getInstance() {
        return(resources);
    }

    protected Object[] getContents() {
        return(contents);
    }

    public static String getString(final int resourceID) {
        return(resources.getStringImpl(resourceID));
    }

    public static char getChar(final int resourceID) {
        return(resources.getCharImpl(resourceID));
    }

    public static Integer getInteger(final int resourceID) {
        return(resources.getIntegerImpl(resourceID));
    }

    private static final Object[] contents = {
          /* 0 */ "Offline Persistence Format",
          /* 1 */ "To enable better integration with ARU and other Application Division Utilities, "
          + "the persistence format for Offline Database Objects can be set to an "
          + "Applications Division Format.  Choose whether or not to use this format by selecting "
          + "the checkbox below (if enabled).",
          /* 2 */ "&Applications Division Persistence Format" ,
     
    };
    
}
