// Stand-in for the host IDE's offline database: a database object.
package oracle.javatools.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A database object. Its type, name, ID, parent, owned objects and properties are all its state,
 * so one reader, writer and reference walker serve every type.
 */
public class DBObject {

    private String m_type;
    private String m_name;
    private DBObjectID m_id;
    private DBObject m_parent;
    private final List<DBObject> m_owned = new ArrayList<DBObject>();
    private final Map<String, Object> m_properties = new LinkedHashMap<String, Object>();

    public DBObject() {
    }

    public DBObject(String type, String name) {
        m_type = type;
        m_name = name;
    }

    public String getType() {
        return m_type;
    }

    public void setType(String type) {
        m_type = type;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public DBObjectID getID() {
        return m_id;
    }

    public void setID(DBObjectID id) {
        m_id = id;
    }

    public DBObject getParent() {
        return m_parent;
    }

    public DBObject[] getOwnedObjects() {
        return m_owned.toArray(new DBObject[m_owned.size()]);
    }

    /**
     * Adds the child to the objects this one owns, and makes this its parent.
     */
    public void addOwnedObject(DBObject child) {
        child.m_parent = this;
        m_owned.add(child);
    }

    public Object getProperty(String key) {
        return m_properties.get(key);
    }

    /**
     * Sets the property; null removes it.
     */
    public void setProperty(String key, Object value) {
        if (value == null) {
            m_properties.remove(key);
        } else {
            m_properties.put(key, value);
        }
    }

    /**
     * The live map of the properties, in the order they were set.
     */
    public Map<String, Object> getProperties() {
        return m_properties;
    }
}
