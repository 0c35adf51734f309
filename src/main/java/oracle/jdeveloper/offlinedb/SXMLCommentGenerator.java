package oracle.jdeveloper.offlinedb;

import oracle.javatools.db.DBObject;

/**
 * Source of per-object comments. An implementation is registered through
 * OfflineSXMLProperties.setSXMLCommentGenerator.
 */
public interface SXMLCommentGenerator {

    /**
     * Returns SXML comments for the given DBObject.
     */
    public String[] getComments(DBObject dbo);
}
