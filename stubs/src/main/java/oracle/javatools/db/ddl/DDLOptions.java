// Stand-in for the host IDE's offline database: how DDL is generated.
package oracle.javatools.db.ddl;

/**
 * The stand-in's generator writes plain CREATE statements, so it needs none of the options.
 */
public class DDLOptions {

    public DDLOptions(boolean replace, boolean dropFirst) {
    }
}
