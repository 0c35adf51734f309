// Stand-in for the host IDE's offline database: the IDE's action controller.
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller {

    /**
     * Performs the action; true when this controller handled it.
     */
    boolean handleEvent(IdeAction action, Context context);

    /**
     * Updates the action's state for the context; true when this controller did.
     */
    boolean update(IdeAction action, Context context);
}
