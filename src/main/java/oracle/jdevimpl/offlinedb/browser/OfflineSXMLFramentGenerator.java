/*
 * Extends the SXML fragment generator to carry extra values in the CUSTOMER_AREA/ODB_PROPERTY_LIST
 * section. populateNode writes a foreign key's referenced constraint name, plus an OFFLINE_ONLY
 * element holding "Y" when the flag is set. readNode reverses this, putting the name into the
 * key's ReferenceID and the flag back as Boolean.TRUE, and for a column copies a NOTATION element
 * into the data type's "unit" attribute. Columns are only read here, never written.
 */
package oracle.jdevimpl.offlinedb.browser;

import java.util.Map;

import oracle.javatools.db.Column;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.FKConstraint;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.datatypes.DataTypeUsage;
import oracle.javatools.db.ora.sxml.SXMLFragmentGenerator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class OfflineSXMLFramentGenerator extends SXMLFragmentGenerator
{
    /**
     * All three element paths share this prefix, e.g. fkRefConstraint is
     * CUSTOMER_AREA/ODB_PROPERTY_LIST/REFERENCED_CONSTRAINT_NAME.
     */
    private static String base =
         "CUSTOMER_AREA/ODB_PROPERTY_LIST/";
    private static String vc2Notation =
         base+"NOTATION";
    private static String fkRefConstraint =
         base+"REFERENCED_CONSTRAINT_NAME";
    private static String fkOfflineOnly =
         base+"OFFLINE_ONLY";
    
    protected void populateNode(Node parent, Document doc,Object obj)
    {
        if (obj instanceof FKConstraint)
        {
            FKConstraint fk = (FKConstraint)obj;
            Node node = findOrCreateNode(doc, parent, fkRefConstraint);
            DBObjectID refID = fk.getReferenceID();
            String refConstraint = null;
            // A ReferenceID already carries the name. Any other ID is resolved, and no ID, a null
            // result or DBException leaves the name null.
            if (refID instanceof ReferenceID)
                refConstraint = ((ReferenceID)refID).getName();
            else if (refID != null)
                try {
                    DBObject dbObj = refID.resolveID();
                    refConstraint = (dbObj == null)?null:dbObj.getName();
                } catch (DBException e) {
                    // ignored: the constraint name is left unset
                }
            // The element is created for every foreign key, whatever the name lookup gave.
            node.appendChild(doc.createTextNode(refConstraint));
            
            // The key is this literal string; readNode sets the same literal, so both must change
            // together.
            Boolean offlineOnly = 
                (Boolean) fk.getProperty(
                    "OfflineDBConstants.OFFLINE_ONLY");
            // A null or false flag writes no OFFLINE_ONLY element, so readNode then leaves the
            // property untouched.
            if ((offlineOnly != null) && (offlineOnly)) 
            {
                node = findOrCreateNode(doc, parent, fkOfflineOnly);
                node.appendChild(doc.createTextNode("Y"));
            }
        }
    }
    
    protected void readNode(Node parent,Object obj)
    {  
        if (obj instanceof Column)
        {
            if (nodeExists(parent, vc2Notation))
            {
                Column col = (Column)obj;
                DataTypeUsage dtu = col.getDataTypeUsage();
                String notation = nodeText(parent,vc2Notation); 
                Map<String,Object> atts = dtu.getAttributeValues();
                atts.put("unit", notation);
            }
        }
        else if (obj instanceof FKConstraint)
        {
            FKConstraint fk = (FKConstraint)obj;
            if (nodeExists(parent,fkRefConstraint))
            {
                // A key with no reference gets a new ReferenceID named from the file; an existing
                // reference must already be a ReferenceID, or a RuntimeException ends the read.
                DBObjectID refID = fk.getReferenceID();
                if (refID == null)
                {
                    refID = new ReferenceID();
                    ((ReferenceID)refID).setName(
                        nodeText(parent, fkRefConstraint));
                    fk.setReferenceID(refID);
                }
                else
                {
                    if (!(refID instanceof ReferenceID))
                        throw new RuntimeException(
                            "only expected ReferenceID for FK reference");
                    ((ReferenceID)refID).setName(
                        nodeText(parent, fkRefConstraint));
                }
            }
            
            if (nodeExists(parent,fkOfflineOnly))
            {
                String val = nodeText(parent,fkOfflineOnly);
                // Only the exact text "Y" sets the flag; any other text leaves the property as it
                // was.
                if ("Y".equals(val))
                    fk.setProperty("OfflineDBConstants.OFFLINE_ONLY",
                        Boolean.TRUE);
            }
          
        }
    }
}
