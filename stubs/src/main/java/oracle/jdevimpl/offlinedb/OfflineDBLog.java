// Stand-in for the host IDE's offline database: the offline database's log.
package oracle.jdevimpl.offlinedb;

import java.util.logging.Logger;

public class OfflineDBLog {

    /**
     * The log of the offline database, for the object that logs.
     */
    public static Logger getLogger(Object owner) {
        return Logger.getLogger("oracle.jdevimpl.offlinedb");
    }
}
