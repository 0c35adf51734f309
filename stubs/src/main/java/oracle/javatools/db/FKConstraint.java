// Stand-in for the host IDE's offline database: a foreign key constraint.
package oracle.javatools.db;

public class FKConstraint extends DBObject {

    public FKConstraint() {
        super("CONSTRAINT", null);
    }

    /**
     * The ID of the constraint that this key references.
     */
    public DBObjectID getReferenceID() {
        return (DBObjectID)getProperty("reference");
    }

    public void setReferenceID(DBObjectID id) {
        setProperty("reference", id);
    }
}
