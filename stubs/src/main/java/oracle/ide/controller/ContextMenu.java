// Stand-in for the host IDE's offline database: the IDE's context menu.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import oracle.ide.Context;

public class ContextMenu {

    private final Context m_context;
    private final List<JMenuItem> m_items = new ArrayList<JMenuItem>();
    private final List<Float> m_sections = new ArrayList<Float>();

    public ContextMenu(Context context) {
        m_context = context;
    }

    public Context getContext() {
        return m_context;
    }

    /**
     * An item labelled with the action's name that performs the action on this menu's context.
     */
    public JMenuItem createMenuItem(final IdeAction action) {
        JMenuItem item = new JMenuItem(action.getName());
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                action.performAction(m_context);
            }
        });
        return item;
    }

    /**
     * Adds the item after those of its section and before those of later sections.
     */
    public void add(JMenuItem item, float section) {
        int index = 0;
        while (index < m_sections.size() && m_sections.get(index) <= section) {
            index++;
        }
        m_items.add(index, item);
        m_sections.add(index, section);
    }

    public List<JMenuItem> getItems() {
        return new ArrayList<JMenuItem>(m_items);
    }
}
