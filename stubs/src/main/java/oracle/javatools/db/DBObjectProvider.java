// Stand-in for the host IDE's offline database: a source of database objects.
package oracle.javatools.db;

import java.util.UUID;

import oracle.javatools.db.ddl.DDL;
import oracle.javatools.db.ddl.DDLOptions;

public interface DBObjectProvider {

    ObjectFactory getObjectFactory();

    Descriptor getDescriptor();

    String[] listObjectTypes();

    /**
     * @param refresh whether to look again rather than answer from memory
     */
    Schema[] listSchemas(boolean refresh) throws DBException;

    SchemaObject[] listObjects(String[] types, Schema schema) throws DBException;

    /**
     * Gives the provider's objects their IDs.
     */
    class ObjectFactory {

        private final DBObjectProvider m_provider;

        public ObjectFactory(DBObjectProvider provider) {
            m_provider = provider;
        }

        /**
         * Gives the object, and with recurse all it owns, a new IdentifierBasedID where it has
         * none, or in any case with replace.
         */
        public void ensureID(DBObject obj, boolean recurse, boolean replace) {
            if (replace || obj.getID() == null) {
                obj.setID(new IdentifierBasedID(UUID.randomUUID().toString(), m_provider));
            }
            if (recurse) {
                for (DBObject kid : obj.getOwnedObjects()) {
                    ensureID(kid, true, replace);
                }
            }
        }
    }

    /**
     * What the provider's database is: here, where its DDL comes from.
     */
    class Descriptor {

        public DDLGenerator getDDLGenerator(DBObjectProvider pro) {
            return new DDLGenerator();
        }
    }

    class DDLGenerator {

        /**
         * "CREATE &lt;TYPE&gt; &lt;SCHEMA&gt;.&lt;NAME&gt;", then the "body" property where there is one, a
         * line for each object.
         */
        public DDL getCreateDDL(DDLOptions options, DBObject[] objects) {
            StringBuilder ddl = new StringBuilder();
            for (DBObject obj : objects) {
                if (ddl.length() > 0) {
                    ddl.append('\n');
                }
                ddl.append("CREATE ").append(obj.getType()).append(' ');
                if (obj instanceof SchemaObject && ((SchemaObject)obj).getSchema() != null) {
                    ddl.append(((SchemaObject)obj).getSchema().getName()).append('.');
                }
                ddl.append(obj.getName());
                if (obj.getProperty("body") != null) {
                    ddl.append(' ').append(obj.getProperty("body"));
                }
            }
            return new DDL(ddl.toString());
        }
    }
}
