/*
 * Supplies the Brazilian Portuguese text for the offline persistence-format setting as an
 * ArrayResourceBundle: getContents returns a fixed array of a title, a description paragraph and a
 * checkbox label.
 */
package oracle.jdevimpl.offlinedb;

import oracle.ide.util.ArrayResourceBundle;

public final class OfflineSXMLArb_pt_BR extends ArrayResourceBundle {
    protected Object[] getContents() {
        return contents;
    }
    
    /*
     * NOTE: You must NOT reorder the items in the contents array!
     * The array indices are tied to constants (below).
     */
    private static final Object[] contents = {
        /* 0 */ "Formato de Persistência Off-line",
        /* 1 */ "Para ativar uma melhor integração com o ARU e outros Utilitários da Divisão de Aplicações, o formato de persistência para os Objetos de Banco de Dados Off-line pode ser definido como um Formato da Divisão de Aplicações. Escolha se vai ou não usar esse formato, marcando a caixa de seleção a seguir (se estiver ativada).",
        /* 2 */ "Formato de Persistência da Divisão de &Aplicações"
    };

    /**
     * Each constant must equal its string's position in contents; the other locale bundles use the
     * same three indices.
     */
    public static final int PERSISTENCE_FORMAT_TITLE = 0;
    public static final int PERSISTENCE_FORMAT_DESCRIPTION = 1;
    public static final int PERSISTENCE_FORMAT_LABEL = 2;
}
