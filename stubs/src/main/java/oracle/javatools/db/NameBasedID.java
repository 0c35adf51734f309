// Stand-in for the host IDE's offline database: an ID by type and qualified name.
package oracle.javatools.db;

public class NameBasedID extends DBObjectID {

    private final String m_type;
    private final String m_name;
    private final DBObjectProvider m_provider;

    public NameBasedID(DBObject obj, DBObjectProvider provider) {
        m_type = obj.getType();
        m_name = qualifiedName(obj);
        m_provider = provider;
    }

    /**
     * The provider's object of this type and qualified name.
     */
    public DBObject resolveID() throws DBException {
        return (m_provider == null) ? null : find(m_provider);
    }

    protected boolean matches(DBObject obj) {
        return m_type.equals(obj.getType()) && m_name.equals(qualifiedName(obj));
    }

    /**
     * The schema, the parents and the name, joined by dots.
     */
    private static String qualifiedName(DBObject obj) {
        if (obj.getParent() != null) {
            return qualifiedName(obj.getParent()) + "." + obj.getName();
        }
        Schema schema = (obj instanceof SchemaObject) ? ((SchemaObject)obj).getSchema() : null;
        return (schema == null) ? obj.getName() : schema.getName() + "." + obj.getName();
    }

    public String toString() {
        return m_type + ":" + m_name;
    }
}
