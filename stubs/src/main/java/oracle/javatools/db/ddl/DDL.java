// Stand-in for the host IDE's offline database: a DDL statement.
package oracle.javatools.db.ddl;

public class DDL {

    private final String m_statement;

    public DDL(String statement) {
        m_statement = statement;
    }

    public String toString() {
        return m_statement;
    }
}
