/*
 * Spanish strings for the SXML format wizard, in the same title, description and label order as
 * the base bundle. The '&' in the label now falls on the A of Aplicaciones, so the mnemonic stays
 * A after translation.
 */
package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_es extends ArrayResourceBundle {

    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;

    protected Object[] getContents() {
        return(contents);
    }

    private static final Object[] contents = {
          /* 0 */ "Formato de Persistencia Offline",
          /* 1 */ "Para mejorar la integración con ARU y otras utilidades de división de la aplicación, el formato de persistencia "
          + "para los objetos de base de datos offline se puede definir en un formato de división de aplicaciones. "
          + "Seleccione si desea o no utilizar este formato seleccionando la siguiente casilla de control "
          + "(si está activada).",
          /* 2 */ "Formato de Persistencia de División de &Aplicaciones" ,
    };    
}
