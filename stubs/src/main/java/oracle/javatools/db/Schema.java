// Stand-in for the host IDE's offline database: a database schema.
package oracle.javatools.db;

public class Schema extends DBObject {

    public Schema(String name) {
        super("SCHEMA", name);
    }
}
