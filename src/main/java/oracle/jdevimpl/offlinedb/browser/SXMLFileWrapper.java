package oracle.jdevimpl.offlinedb.browser;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Trigger;
import oracle.javatools.db.ddl.DDL;
import oracle.javatools.db.ddl.DDLOptions;
import oracle.javatools.db.marshal.DBObjectXMLHandler;
import oracle.javatools.db.marshal.DBObjectXMLSupport;
import oracle.javatools.db.marshal.PartialParseCompleteException;
import oracle.javatools.db.marshal.PartialParseUnsupportedException;
import oracle.javatools.db.ora.sxml.SXMLFragmentGenerator;
import oracle.javatools.db.ora.sxml.SXMLGenerator;
import oracle.javatools.db.ora.sxml.SXMLValueConverter;
import oracle.javatools.db.ora.sxml.UnsupportedTypeForSXMLException;
import oracle.jdevimpl.offlinedb.model.DBObjectPersistence;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Persistence of offline database objects in SXML format.
 */
 
public class SXMLFileWrapper extends DBObjectPersistence
{    
    /**
     * This format reports no unique ID support. Instead, read() calls ensureID on each object it
     * loads.
     */
    public boolean supportsUniqueIDs ()
    {
       return false;
    }
    /**
     * Returns the SXML namespace.
     */
    public String getNamespace ()
    {
        return "http://xmlns.oracle.com/ku";
    }
    
    public boolean supportsProperty (String type, String propPath)
    {
        if (propPath.equals ("AUTO_GENERATED_SEQUENCE"))
            return false;
        if (propPath.equals ("AUTO_GENERATED_SEQUENCE_TRIGGER"))
            return false;
        return true;
    }
    
    /**
     * A new generator is built per call, with every forGenerator mapping and every fragment
     * generator in registration order. Registrations made later apply only to generators built
     * after them.
     */
    private static OfflineSXMLGenerator getGenerator ()
    {
        OfflineSXMLGenerator generator = new OfflineSXMLGenerator ();
        for (MappingHolder h :s_mappings)
           if (h.forGenerator)
              generator.addMapping (h.type, h.elementPath, h.propertyPath,
                h.con);
        for (FragmentGeneratorHolder h :s_fragGens)
           generator.addGenerator (h.type, h.gen);
        return generator;
    }
    
    /**
     * A new reader is built per call, with every forReader mapping and every fragment generator in
     * registration order.
     */
    private static OfflineSXMLReader getReader (DBObjectProvider pro)
    {
        OfflineSXMLReader reader = new OfflineSXMLReader (pro);
        for (MappingHolder h : s_mappings)
           if (h.forReader)
              reader.addMapping (h.type, h.elementPath, h.propertyPath,
                h.con);
        for (FragmentGeneratorHolder h :s_fragGens)
           reader.addGenerator (h.type, h.gen);
        return reader;
    }
    
    /**
     * Adds a new SXML mapping.  This will be made available any time a
     * {@link oracle.javatools.db.ora.sxml.SXMLGenerator} is created using this 
     * class.
     * 
     * @param type The type of object under consideration
     * @param elementPath The SXML path to the element
     * @param propertyPath The property key.
     */
    public static void registerSXMLMapping (String type, 
        String elementPath, String propertyPath)
    {
        registerSXMLMapping (type, elementPath, propertyPath, null, 
            true, true);
    }
    
    /**
     * Adds a mapping with a value converter
     * 
     * @param type The type code
     * @param elementPath The element path
     * @param propertyPath The property path
     * @param con The converter.
     */
    public static void registerSXMLMapping (String type, 
        String elementPath, String propertyPath, SXMLValueConverter con)
    {
        registerSXMLMapping (type, elementPath, propertyPath, con, 
            true, true);
    }

    /**
     * Full-blown method for adding a new mapping, where the direction (Reader 
     * or Generator)
     * can be controlled.  If you know you only need one direction, 
     * set the other to false.
     * 
     * @param type The type code
     * @param elementPath The element path
     * @param propertyPath The property path
     * @param con The converter.
     * @param forGenerator If true, then this mapping will be applied during
     * SXML file generation.
     * @param forReader If true, then this mapping will be applied during
     * SXML file reading
     */
    public static void registerSXMLMapping (String type, String elementPath, 
        String propertyPath, SXMLValueConverter con, boolean forGenerator, 
        boolean forReader)
    {
        if (s_mappings == null)
            s_mappings = new ArrayList<MappingHolder> ();
        MappingHolder holder = new MappingHolder ();
        holder.type = type;
        holder.elementPath = elementPath;
        holder.propertyPath = propertyPath;
        holder.con = con;
        holder.forGenerator = forGenerator;
        holder.forReader = forReader;
        // Duplicates are not filtered: registering the same mapping twice applies it twice. No
        // locking guards the list.
        s_mappings.add (holder);
    }
    
    
    /**
     * Adds an SXMLFragmentGenerator to the default set for use by the 
     * generator and reader.
     * 
     * @param type The type code to handle
     * @param gen The generator.  Note that this is the class, not the instance 
     * of the generator.
     */
    public static void registerSXMLFragmentGenerator (String type, 
        Class <? extends SXMLFragmentGenerator> gen)
    {
        if (s_fragGens == null)
            s_fragGens = new ArrayList<FragmentGeneratorHolder> ();
        FragmentGeneratorHolder holder = new FragmentGeneratorHolder ();
        holder.type = type;
        holder.gen = gen;
        // Duplicates are not filtered, and no locking guards the list.
        s_fragGens.add (holder);
    }

    /**
     * These initializers must stay above the static block. Static initialization runs in textual
     * order, and a later initializer would replace the lists and drop the default registrations.
     */
    private static ArrayList<MappingHolder> s_mappings = 
        new ArrayList<MappingHolder> ();
    private static ArrayList<FragmentGeneratorHolder> s_fragGens = 
        new ArrayList<FragmentGeneratorHolder> ();

    /**
     * Defaults: the comment of tables, views, materialized views and columns maps to one
     * customer-area element in both directions. Columns and constraints also get the fragment
     * generator for notation and FK data.
     */
    static 
    {
        String commentElementPath =
            "CUSTOMER_AREA/ODB_PROPERTY_LIST/COMMENT";
        String commentPropertyPath =
            "properties/Comment";
        registerSXMLMapping ("TABLE", commentElementPath, commentPropertyPath);
        registerSXMLMapping ("VIEW", commentElementPath, commentPropertyPath);
        registerSXMLMapping ("MATERIALIZED VIEW", commentElementPath,
            commentPropertyPath);
        registerSXMLMapping ("COLUMN", commentElementPath, 
             commentPropertyPath);
        registerSXMLFragmentGenerator("COLUMN", 
            OfflineSXMLFramentGenerator.class);
        registerSXMLFragmentGenerator("CONSTRAINT", 
            OfflineSXMLFramentGenerator.class);
    }
    
    private static class MappingHolder
    {
        String type;
        String elementPath;
        String propertyPath;
        SXMLValueConverter con;
        boolean forGenerator;
        boolean forReader;
    }
    
    private static class FragmentGeneratorHolder
    {
        String type;
        Class <? extends SXMLFragmentGenerator> gen;
    }
  
    /**
     * Reads and writes objects in the SXML namespace. Types the SXML code rejects fall back to the
     * offline database's own handler.
     */
    public static class XMLHandler extends DBObjectXMLHandler
    {
        public XMLHandler ()
        {
            super ("http://xmlns.oracle.com/ku");
        }

        @Override
        public DBObject read (Reader reader, DBObjectProvider pro)
            throws IOException   
        {
            // The text is kept so that the fallback handler can read it again.
            StringWriter text = new StringWriter ();
            reader.transferTo (text);
            DOMParser parser = new DOMParser ();            
            try 
            {
                parser.parse(new StringReader (text.toString ()));
            }
            catch (XMLParseException e) { throw new IOException(e.getMessage()); }
            catch (SAXException e) { throw new IOException(e.getMessage()); }
            XMLDocument doc = parser.getDocument();
            OfflineSXMLReader sxmlreader = getReader (pro);
            DBObject retval = null;
            try 
            {
                retval = sxmlreader.getObject(doc);
                // With a null provider, IDs are not assigned and trigger source is not rebuilt.
                if (retval != null && pro != null) 
                {
                    pro.getObjectFactory ().ensureID(retval, true, false);
                    // Trigger source is regenerated as CREATE DDL from the object just read, using
                    // the provider's DDL generator.
                    if (retval instanceof Trigger) 
                    {
                        DDL ddl = pro.getDescriptor ().getDDLGenerator(pro).
                            getCreateDDL (new DDLOptions(false, false), 
                                new DBObject [] {retval});
                        ((Trigger)retval).setSource (ddl.toString ());
                    }
                }
            }
            catch (UnsupportedTypeForSXMLException e)
            {
                // UnsupportedTypeForSXMLException hands the read to the offline database handler.
                retval = getDelegate().read (new StringReader (text.toString ()), pro);
            }
            return (retval);
        }
        
        @Override
        public void write (DBObject obj, Writer writer) 
            throws IOException
        {
            try
            {
                SXMLGenerator gen = getGenerator ();
                Document doc = gen.generateSXML (obj);
                ((XMLDocument)doc).print (writer);
            }
            catch (UnsupportedTypeForSXMLException e)
            {
                // Nothing has been printed yet, because print runs only after generateSXML
                // succeeds. The delegate therefore writes the whole object.
                getDelegate().write (obj, writer);
            }
        }
        
        public Map<String, Object> readPropertyValues(final Reader reader,
                                                      final Collection<String> propPaths,
                                                      final DBObjectProvider pro)
            throws IOException, PartialParseUnsupportedException
        {
            // Only a lone "typeCode" request is answered by a partial SAX parse. Any other set
            // throws PartialParseUnsupportedException, meaning a full parse is required.
            if (propPaths.size()==1)  /* Ensure only one propPath is specified. */
            {
                String prop = propPaths.iterator().next();
                if ( prop.equals( "typeCode" ) )
                {
                    TypeCodeHandler handler = new TypeCodeHandler();
                    read( reader, handler, true );
                    // The value is null if no VARRAY, NESTED_TABLE or OBJECT element followed a
                    // TYPE_SPEC.
                    return Collections.singletonMap( prop, handler.m_typeCode );
                }
            }
            // else: a full parse is needed
            throw new PartialParseUnsupportedException();
        }
        
        /**
         * This is the handler for the offline database's own XML format, used when SXML cannot
         * represent an object.
         */
        private DBObjectXMLHandler getDelegate()
        {
            return DBObjectXMLSupport.getInstance().getHandler(
                "http://xmlns.oracle.com/jdeveloper/1111/offlinedb");
        }

        /**
         * <p>Handler used to read the <code>TYPE_CODE</code> of the root
         * element from an {@link OfflineSXMLGenerator}-created document.</p>
         */
        private class TypeCodeHandler extends DefaultHandler
        {
            
            /**
             * <p>
             *  Initialize.
             * </p>
             */
            public void startDocument()
                throws SAXException
            {
                /* For *each* document... */
                m_foundRoot = false;
                // Resetting here stops a reused handler from reporting a type code from an earlier
                // document.
                m_typeCode = null;
            }
            
            /**
             * <p>Parse each element start tag until we reach the
             * <code>TYPE_SPEC</code>.</p>
             */
            public void startElement( String uri,
                                      String localName,
                                      String qName,
                                      Attributes attributes )
                throws SAXException
            {
                if ( localName.equals(TYPE_SPEC) )
                {
                    /* Set the "this is the root" flag. */
                    m_foundRoot = true;
                }
                
                // After TYPE_SPEC, every later element is checked. For example, a VARRAY anywhere
                // below it yields COLLECTION, while these names before TYPE_SPEC are ignored.
                if ( m_foundRoot )
                {
                    /* We just need to look at the element *type* to find out
                     * what type of object it is: so watch for the child
                     * elements as well (as well as the root) in order to
                     * determine the type. */
                    if ( localName.equals(VARRAY) || localName.equals(NESTED_TABLE) )
                    {
                        // The code is set before throwing, because the exception ends the parse
                        // and readPropertyValues then returns m_typeCode.
                        m_typeCode = "COLLECTION";
                        /* We have everything we need. */
                        throw new PartialParseCompleteException();
                    }
                    else if ( localName.equals(OBJECT) )
                    {
                        m_typeCode = "OBJECT";
                        /* We have everything we need. */
                        throw new PartialParseCompleteException();
                    }
                }
            }
            
            private static final String TYPE_SPEC = "TYPE_SPEC";
            private static final String VARRAY = "VARRAY";
            private static final String NESTED_TABLE = "NESTED_TABLE";
            private static final String OBJECT = "OBJECT";
            
            /* Are we there yet? */
            private boolean m_foundRoot;
            
            /**
             * <p>The value of the <code>TYPE_CODE</code> property.</p>
             */
            private String m_typeCode;
            
        }
    }
}
