// Stand-in for the host IDE's offline database: the IDE's context-menu listener.
package oracle.ide.controller;

import oracle.ide.Context;

public interface ContextMenuListener {

    /**
     * Called before the menu shows, to add the items that fit its context.
     */
    void menuWillShow(ContextMenu contextMenu);

    void menuWillHide(ContextMenu contextMenu);

    /**
     * Called on a double click; true when this listener handled it.
     */
    boolean handleDefaultAction(Context context);
}
