/*
 * Japanese strings for the SXML format wizard at the same three indexes. The label gives its
 * mnemonic as a trailing (&A) instead of marking a letter inside the text.
 */
package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_ja extends ArrayResourceBundle {

    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;

    protected Object[] getContents() {
        return(contents);
    }

    private static final Object[] contents = {
          /* 0 */ "オフライン永続性フォーマット",
          /* 1 */ "ARUおよび他のアプリケーション分割ユーティリティとの統合向上を可能にするために、オフライン・データベース・オブジェクトの永続性フォーマットをアプリケーション分割フォーマットに設定できます。次のチェックボックス(有効な場合)を選択して、このフォーマットを使用するかどうかを選択します。",
          /* 2 */ "アプリケーション分割永続性フォーマット(&A)",
    };    
}
