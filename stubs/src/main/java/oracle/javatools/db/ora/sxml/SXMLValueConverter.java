// Stand-in for the host IDE's offline database: turns a property value to SXML text and back.
package oracle.javatools.db.ora.sxml;

public interface SXMLValueConverter {

    String toText(Object value);

    Object toValue(String text);
}
