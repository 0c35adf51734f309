/*
 * Japanese ListResourceBundle with the extension owner and name; getContents returns key-value
 * pairs whose keys equal the two String constants.
 */
package oracle.jdevimpl.offlinedb;

import java.util.ListResourceBundle;

public class SXMLExtensionRes_ja
   extends ListResourceBundle
{
   public Object[][] getContents()
   {
      return contents;
   }

   static final Object[][] contents = {
      { "EXTENSION_OWNER", "Sample Tools Inc." },
      { "EXTENSION_NAME",  "オフライン・データベースSXML" }
   };

    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    public static final String EXTENSION_NAME  = "EXTENSION_NAME";
}
