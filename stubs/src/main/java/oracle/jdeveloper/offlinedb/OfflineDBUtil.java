// Stand-in for the host IDE's offline database: helpers of the offline database.
package oracle.jdeveloper.offlinedb;

import oracle.ide.model.Element;
import oracle.javatools.db.Schema;

public class OfflineDBUtil {

    /**
     * Whether the element is an offline database's folder in the navigator: its provider.
     */
    public static boolean isProviderFolder(Element e) {
        return e instanceof OfflineDBObjectProvider;
    }

    /**
     * Whether the database has an object file.
     */
    public static boolean hasObjects(OfflineDBObjectProvider pro) {
        for (Schema schema : pro.listSchemas(false)) {
            if (!pro.listObjectFiles(pro.listObjectTypes(), schema).isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
