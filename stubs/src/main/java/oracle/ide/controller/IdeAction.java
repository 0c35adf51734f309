// Stand-in for the host IDE's offline database: the IDE's actions.
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;

public class IdeAction {

    private static final Map<Integer, IdeAction> s_actions = new HashMap<Integer, IdeAction>();

    private final int m_commandId;
    private final String m_name;
    private final List<Controller> m_controllers = new ArrayList<Controller>();

    private IdeAction(int commandId, String name) {
        m_commandId = commandId;
        m_name = name;
    }

    /**
     * The one action of the command id, made by the first call; the owner is the class that
     * asked for it.
     */
    public static synchronized IdeAction get(int id, String owner, String name) {
        IdeAction action = s_actions.get(id);
        if (action == null) {
            action = new IdeAction(id, name);
            s_actions.put(id, action);
        }
        return action;
    }

    public int getCommandId() {
        return m_commandId;
    }

    public String getName() {
        return m_name;
    }

    public void addController(Controller controller) {
        m_controllers.add(controller);
    }

    /**
     * Asks each controller in turn until one handles the action.
     */
    public boolean performAction(Context context) {
        for (Controller controller : m_controllers) {
            if (controller.handleEvent(this, context)) {
                return true;
            }
        }
        return false;
    }
}
