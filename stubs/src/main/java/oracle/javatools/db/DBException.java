// Stand-in for the host IDE's offline database: a failure of the database-object API.
package oracle.javatools.db;

public class DBException extends Exception {

    public DBException(String message, Throwable cause) {
        super(message, cause);
    }
}
