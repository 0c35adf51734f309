// Stand-in for the host IDE's offline database: what a wizard hands its pages.
package oracle.ide.panels;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class TraversableContext {

    private final Properties m_storage;
    private final Map<String, Object> m_values = new HashMap<String, Object>();

    /**
     * @param storage the settings that the wizard edits
     */
    public TraversableContext(Properties storage) {
        m_storage = storage;
    }

    public Properties getPropertyStorage() {
        return m_storage;
    }

    public Object find(String key) {
        return m_values.get(key);
    }

    public void put(String key, Object value) {
        m_values.put(key, value);
    }
}
