/*
 * Italian strings for the SXML format wizard, in the base bundle's index order. Unlike the other
 * bundles, the label places its '&' on the first letter F of Formato, so the mnemonic letter
 * differs here.
 */
package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_it extends ArrayResourceBundle {

    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;

    protected Object[] getContents() {
        return(contents);
    }

    private static final Object[] contents = {
          /* 0 */ "Formato persistenza non in linea",
          /* 1 */ "Per consentire una migliore integrazione con l'ARU e le altre utility Applications Division, è possibile impostare il "
          + "formato di persistenza per gli oggetti di database non in linea su un formato Applications Division. Scegliere se utilizzare o meno questo formato selezionando "
          + "la casella di controllo sottostante (se abilitata).",
          /* 2 */ "&Formato persistenza Applications Division" ,
    };    
}
