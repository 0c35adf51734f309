// Stand-in for the host IDE's offline database: a partial parse cannot answer; parse in full.
package oracle.javatools.db.marshal;

public class PartialParseUnsupportedException extends Exception {
}
