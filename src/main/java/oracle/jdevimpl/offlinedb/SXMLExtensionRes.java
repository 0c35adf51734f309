package oracle.jdevimpl.offlinedb;

import java.util.ListResourceBundle;

/**
 * The extension's name and owner in English, the base of the locale variants.
 */
public class SXMLExtensionRes
   extends ListResourceBundle
{
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Each key must equal the value of the same-named String constant below.
    */
   static final Object[][] contents = {
      { "EXTENSION_OWNER", "Sample Tools Inc." },
      { "EXTENSION_NAME",  "Offline Database SXML" }
   };

   public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
   public static final String EXTENSION_NAME  = "EXTENSION_NAME";
}
