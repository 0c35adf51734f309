/*
 * French strings for the SXML format wizard, kept at the same three indexes as the base bundle.
 * The label's '&' sits before the a of application, so the mnemonic letter matches the other
 * bundles while coming late in the text.
 */
package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_fr extends ArrayResourceBundle {

    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;

    protected Object[] getContents() {
        return(contents);
    }

    private static final Object[] contents = {
          /* 0 */ "Format de persistance hors ligne",
          /* 1 */ "Pour permettre une meilleure intégration avec ARU et d'autres utilitaires de division d'application, le format de persistance pour les "
          + "objets de base de données hors ligne peut être défini sur un format de division d'applications. Si vous souhaitez "
          + "utiliser ce format, cochez la case ci-dessous (si cette fonction est activée).",
          /* 2 */ "Format de persistance de division d'&application" ,
    };    
}
