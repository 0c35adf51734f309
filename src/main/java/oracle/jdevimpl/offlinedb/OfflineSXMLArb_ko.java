package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_ko extends ArrayResourceBundle {
    protected Object[] getContents() {
        return contents;
    }
    
    /*
     * NOTE: You must NOT reorder the items in the contents array!
     * The array indices are tied to constants (below).
     */
    private static final Object[] contents = {
        /* 0 */ "오프라인 지속성 형식",
        /* 1 */ "ARU 및 기타 애플리케이션 부문 유틸리티와의 통합을 향상시키려면 오프라인 데이터베이스 객체에 대한 지속성 형식을 애플리케이션 부문 형식으로 설정하면 됩니다. 아래 체크 박스(사용으로 설정된 경우)를 선택하여 이 형식을 사용할지 여부를 선택하십시오.",
        /* 2 */ "애플리케이션 부문 지속성 형식(&A)"
    };

    /**
     * Each constant is the index of its string in contents, so a new string goes at the end and
     * takes the next free index.
     */
    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;
}
