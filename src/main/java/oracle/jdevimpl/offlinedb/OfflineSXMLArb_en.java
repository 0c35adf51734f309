/*
 * English strings identical word for word to the base OfflineSXMLArb contents, at indexes 0, 1 and
 * 2 for the title, description and label. The class declares its own copy of the index constants,
 * with the same values as the base.
 */
package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_en extends ArrayResourceBundle {

    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;
    
    protected Object[] getContents() {
        return(contents);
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
