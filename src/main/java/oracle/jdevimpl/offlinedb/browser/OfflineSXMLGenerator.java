package oracle.jdevimpl.offlinedb.browser;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.ora.sxml.SXMLGenerator;
import oracle.jdeveloper.offlinedb.OfflineSXMLProperties;
import oracle.jdeveloper.offlinedb.SXMLCommentGenerator;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Comment;

class OfflineSXMLGenerator extends SXMLGenerator 
{
    /**
     * The parsed-SQL setting is read once, here. A later change to OfflineSXMLProperties affects
     * only generators created afterwards.
     */
    public OfflineSXMLGenerator ()
    {
        setBuildParsedSQL ( OfflineSXMLProperties.isBuildParsedSQL ());
    }
    
    /**
     * Adds any generated comments before the root node. This just adds comments
     * found in the current {@link SXMLCommentGenerator} set into 
     * OfflineSXMLProperties. 
     * 
     * @param doc The XMLDocument
     * @param obj The object 
     */
    protected void addComments (XMLDocument doc, DBObject obj)
    {
        SXMLCommentGenerator commGen = 
            OfflineSXMLProperties.getSXMLCommentGenerator ();
        if (commGen == null)
            return;
        String []comments = commGen.getComments (obj);
        for (String com :comments)
        {
            Comment c= doc.createComment (com);
            // Each comment goes directly before the root, after any already inserted, so comments
            // keep the order getComments returned.
            doc.insertBefore(c, doc.getDocumentElement ());
        }
    }
    
    protected boolean alwaysUseComposite ()
    {
        return (OfflineSXMLProperties.alwaysUseComposite ());
    }
}
