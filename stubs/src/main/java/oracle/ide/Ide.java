// Stand-in for the host IDE's offline database: the IDE's command ids.
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

public class Ide {

    private static final Map<String, Integer> s_cmdIDs = new HashMap<String, Integer>();

    /**
     * One command id per name: a new name gets the next free id.
     */
    public static synchronized int findOrCreateCmdID(String name) {
        Integer id = s_cmdIDs.get(name);
        if (id == null) {
            id = s_cmdIDs.size() + 1;
            s_cmdIDs.put(name, id);
        }
        return id;
    }
}
