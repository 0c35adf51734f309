// Stand-in for the host IDE's offline database: a trigger; its text after its name is "body".
package oracle.javatools.db;

public class Trigger extends SchemaObject {

    public Trigger() {
        super("TRIGGER", null);
    }

    /**
     * The trigger's whole CREATE statement.
     */
    public String getSource() {
        return (String)getProperty("source");
    }

    public void setSource(String source) {
        setProperty("source", source);
    }
}
