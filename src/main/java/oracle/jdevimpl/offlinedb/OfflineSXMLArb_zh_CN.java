package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_zh_CN extends ArrayResourceBundle {
    protected Object[] getContents() {
        return contents;
    }

    /*
     * NOTE: You must NOT reorder the items in the contents array!
     * The array indices are tied to constants (below).
     */
    private static final Object[] contents = {
        /* 0 */ "脱机持续性格式",
        /* 1 */ "要在 ARU 和其他应用产品类实用程序间实现更好的集成, 可以将脱机数据库对象的持久性格式设置为应用产品类格式。通过选中以下复选框 (如果启用), 选择是否使用此格式。",
        /* 2 */ "应用产品类持续性格式(&A)"
    };

    /**
     * Each constant is its string's index in contents. Adding a string means appending it and
     * giving it the next index.
     */
    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;
}
