// Stand-in for the host IDE's offline database: the database-object API's log.
package oracle.javatools.db;

import java.util.logging.Logger;

public class DBLog {

    public static Logger getLogger() {
        return Logger.getLogger("oracle.javatools.db");
    }
}
