// Stand-in for the host IDE's offline database: the offline database wizard's pages.
package oracle.jdeveloper.offlinedb.wizard;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.ide.Context;
import oracle.jdevimpl.offlinedb.OfflineDBLog;

public class ProviderWizard {

    private static final List<Page> s_pages = new ArrayList<Page>();

    public static synchronized void addPanel(String title, Class panel, String helpID) {
        s_pages.add(new Page(title, panel, helpID));
    }

    /**
     * Takes away the pages of that title.
     */
    public static synchronized void removePanel(String title) {
        for (int i = s_pages.size() - 1; i >= 0; i--) {
            if (s_pages.get(i).title.equals(title)) {
                s_pages.remove(i);
            }
        }
    }

    /**
     * The pages in order.
     */
    public static synchronized List<Page> getPages() {
        return new ArrayList<Page>(s_pages);
    }

    /**
     * Reports, in the log, that the context holds no offline database.
     */
    public static void showMissingProviderError(Context context, String message) {
        OfflineDBLog.getLogger(ProviderWizard.class).log(Level.SEVERE,
            "No offline database found" + ((message == null) ? "" : ": " + message));
    }

    public static class Page {

        public final String title;
        public final Class panel;
        public final String helpID;

        Page(String title, Class panel, String helpID) {
            this.title = title;
            this.panel = panel;
            this.helpID = helpID;
        }
    }
}
