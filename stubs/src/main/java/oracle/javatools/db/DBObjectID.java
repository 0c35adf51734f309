// Stand-in for the host IDE's offline database: the ID of a database object.
package oracle.javatools.db;

/**
 * Two IDs are equal when their class and toString are.
 */
public abstract class DBObjectID {

    /**
     * The object this ID stands for, or null.
     */
    public abstract DBObject resolveID() throws DBException;

    /**
     * Whether the object is the one this ID stands for; by default, whether it carries this ID.
     */
    protected boolean matches(DBObject obj) {
        return equals(obj.getID());
    }

    /**
     * Searches every object of the provider, and all they own, for the one this ID matches.
     */
    protected DBObject find(DBObjectProvider pro) throws DBException {
        for (Schema schema : pro.listSchemas(false)) {
            for (SchemaObject so : pro.listObjects(pro.listObjectTypes(), schema)) {
                DBObject found = find(so);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private DBObject find(DBObject obj) {
        if (matches(obj)) {
            return obj;
        }
        for (DBObject kid : obj.getOwnedObjects()) {
            DBObject found = find(kid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && o.toString().equals(toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }
}
