/*
 * German strings for the SXML format wizard, at the same indexes as the base bundle: title,
 * description and label. As in the other bundles, the '&' in the label marks its mnemonic letter,
 * here the A of Applications.
 */
package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_de extends ArrayResourceBundle {

    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;

    protected Object[] getContents() {
        return(contents);
    }

    private static final Object[] contents = {
          /* 0 */ "Offline Persistence-Format",
          /* 1 */ "Um eine bessere Integration mit ARU und anderen Application Division Utilities zu ermöglichen, "
          + "kann das Persistence-Format von Offline-Datenbankobjekten auf ein "
          + "Applications Division-Format gesetzt werden. Mit dem Kontrollkästchen unten können Sie bestimmen, "
          + "ob das Format verwendet werden soll (falls aktiv).",
          /* 2 */ "&Applications Division Persistence-Format" ,
    };    
}
