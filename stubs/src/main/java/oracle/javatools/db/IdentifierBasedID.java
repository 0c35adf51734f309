// Stand-in for the host IDE's offline database: the unique IDs that the offline format keeps.
package oracle.javatools.db;

public class IdentifierBasedID extends DBObjectID {

    private final String m_id;
    private final DBObjectProvider m_provider;

    public IdentifierBasedID(String id, DBObjectProvider provider) {
        m_id = id;
        m_provider = provider;
    }

    /**
     * The provider's object that carries this ID.
     */
    public DBObject resolveID() throws DBException {
        return (m_provider == null) ? null : find(m_provider);
    }

    public String toString() {
        return m_id;
    }
}
