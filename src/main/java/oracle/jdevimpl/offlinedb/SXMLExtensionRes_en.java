package oracle.jdevimpl.offlinedb;

/**
 * The english resources from SXMLExtensionRes.
 */
public class SXMLExtensionRes_en extends SXMLExtensionRes
{
}
