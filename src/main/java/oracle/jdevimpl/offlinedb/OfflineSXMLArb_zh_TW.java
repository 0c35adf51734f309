package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_zh_TW extends ArrayResourceBundle {
    protected Object[] getContents() {
        return contents;
    }

    /*
     * NOTE: You must NOT reorder the items in the contents array!
     * The array indices are tied to constants (below).
     */
    private static final Object[] contents = {
        /* 0 */ "離線保存格式",
        /* 1 */ "若要能夠與 ARU 及其他「應用程式劃分公用程式」達成較佳的整合, 可以將「離線資料庫物件」的保存格式設為「應用程式劃分格式」.  請核取下方的方塊 (如果啟用的話), 選擇是否要使用此格式.",
        /* 2 */ "應用程式劃分保存格式(&A)"
    };
 
    /**
     * Each constant is its string's index in contents. Adding a string means appending it and
     * giving it the next index.
     */
    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;
}
