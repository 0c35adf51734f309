// Stand-in for the host IDE's offline database: a table's or view's column.
package oracle.javatools.db;

import oracle.javatools.db.datatypes.DataTypeUsage;

public class Column extends DBObject {

    public Column() {
        super("COLUMN", null);
    }

    public DataTypeUsage getDataTypeUsage() {
        return (DataTypeUsage)getProperty("dataType");
    }

    public void setDataTypeUsage(DataTypeUsage usage) {
        setProperty("dataType", usage);
    }
}
