// Stand-in for the host IDE's offline database: an object that lives in a schema.
package oracle.javatools.db;

public class SchemaObject extends DBObject {

    private Schema m_schema;

    public SchemaObject() {
    }

    public SchemaObject(String type, String name) {
        super(type, name);
    }

    public Schema getSchema() {
        return m_schema;
    }

    public void setSchema(Schema schema) {
        m_schema = schema;
    }
}
