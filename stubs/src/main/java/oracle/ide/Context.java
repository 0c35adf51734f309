// Stand-in for the host IDE's offline database: the IDE's context of an action or menu.
package oracle.ide;

import oracle.ide.model.Element;

public class Context {

    private final Element m_element;

    public Context(Element element) {
        m_element = element;
    }

    /**
     * The element that the user selected.
     */
    public Element getElement() {
        return m_element;
    }
}
