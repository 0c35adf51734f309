// Stand-in for the host IDE's offline database: the database-object API's reference walker.
package oracle.javatools.db;

import java.util.Map;

public class DBUtil {

    /**
     * Through the object and all it owns, replaces each ID property value that is a key of the map
     * by its value.
     */
    public static void replaceReferenceIDs(DBObject obj, Map<DBObjectID, DBObjectID> map) {
        for (Map.Entry<String, Object> property : obj.getProperties().entrySet()) {
            if (property.getValue() instanceof DBObjectID && map.containsKey(property.getValue())) {
                property.setValue(map.get(property.getValue()));
            }
        }
        for (DBObject kid : obj.getOwnedObjects()) {
            replaceReferenceIDs(kid, map);
        }
    }
}
