// Stand-in for the host IDE's offline database: a reference by name alone.
package oracle.javatools.db;

public class ReferenceID extends DBObjectID {

    private String m_name;

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    /**
     * A name alone does not say where the object is: always null.
     */
    public DBObject resolveID() {
        return null;
    }

    public String toString() {
        return String.valueOf(m_name);
    }
}
