// Stand-in for the host IDE's offline database: an object that SXML cannot hold.
package oracle.javatools.db.ora.sxml;

public class UnsupportedTypeForSXMLException extends Exception {

    public UnsupportedTypeForSXMLException(String message) {
        super(message);
    }
}
