// Stand-in for the host IDE's offline database: a column's data type and its attributes.
package oracle.javatools.db.datatypes;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataTypeUsage {

    private final String m_typeName;
    private final Map<String, Object> m_attributes = new LinkedHashMap<String, Object>();

    public DataTypeUsage(String typeName) {
        m_typeName = typeName;
    }

    public String getTypeName() {
        return m_typeName;
    }

    /**
     * The live map of the attributes: size, precision, unit.
     */
    public Map<String, Object> getAttributeValues() {
        return m_attributes;
    }

    public String toString() {
        return m_typeName + m_attributes;
    }
}
