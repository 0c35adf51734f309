/*
 * SXMLReader built on the given object provider, adding no behaviour of its own.
 */
package oracle.jdevimpl.offlinedb.browser;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.ora.sxml.SXMLReader;

class OfflineSXMLReader extends SXMLReader
{

    public OfflineSXMLReader (DBObjectProvider pro)
    {
        super (pro);
    }
    
     
}
