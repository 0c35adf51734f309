// Stand-in for the host IDE's offline database: an offline database, its provider file and folder.
package oracle.jdeveloper.offlinedb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.jdeveloper.offlinedb.model.OfflineDBObjectNode;
import oracle.jdeveloper.offlinedb.model.ProviderSettings;

/**
 * On disk: NAME.offlinedb, the settings as java.util.Properties text, and beside it a folder per
 * schema with a file per object, OBJECT.type (in lower case, spaces as '_').
 */
public class OfflineDBObjectProvider extends Node implements DBObjectProvider {

    private static final String[] TYPES = { "TABLE", "VIEW", "MATERIALIZED VIEW", "TRIGGER", "SEQUENCE" };

    private final Properties m_settings = new Properties();
    private final NodeCache m_cache = new NodeCache();

    /**
     * Opens the provider file, or starts a new database from the default settings when there is
     * none yet.
     */
    public OfflineDBObjectProvider(URL url) {
        super(url);
        File file = URLFileSystem.toFile(url);
        if (!file.isFile()) {
            m_settings.putAll(ProviderSettings.getDefaultSettings().getProperties());
            return;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            m_settings.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The context's provider, or that of the context's object node, else null.
     */
    public static OfflineDBObjectProvider getDBObjectProvider(Context context) {
        Element e = (context == null) ? null : context.getElement();
        if (e instanceof OfflineDBObjectNode) {
            return ((OfflineDBObjectNode)e).getProvider();
        }
        return (e instanceof OfflineDBObjectProvider) ? (OfflineDBObjectProvider)e : null;
    }

    public String getName() {
        return URLFileSystem.getName(getURL()).replaceFirst("\\.offlinedb$", "");
    }

    public ProviderSettings getSettings() {
        return ProviderSettings.getSettings(m_settings);
    }

    /**
     * Writes the settings file.
     */
    public void save() throws IOException {
        File file = URLFileSystem.toFile(getURL());
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            m_settings.store(out, "Offline database " + getName());
        }
    }

    public void close() {
        destroyCache();
    }

    public ObjectFactory getObjectFactory() {
        return new ObjectFactory(this);
    }

    public Descriptor getDescriptor() {
        return new Descriptor();
    }

    public String[] listObjectTypes() {
        return TYPES.clone();
    }

    /**
     * A schema per folder beside the provider file; the stand-in always looks at the folders.
     */
    public Schema[] listSchemas(boolean refresh) {
        List<Schema> schemas = new ArrayList<Schema>();
        for (File dir : sorted(folder())) {
            if (dir.isDirectory()) {
                schemas.add(new Schema(dir.getName()));
            }
        }
        return schemas.toArray(new Schema[schemas.size()]);
    }

    /**
     * The files of the schema's folder that hold objects of one of the types.
     */
    public List<File> listObjectFiles(String[] types, Schema schema) {
        List<File> files = new ArrayList<File>();
        File dir = new File(folder(), schema.getName());
        for (File file : sorted(dir)) {
            String name = file.getName();
            String type = name.substring(name.lastIndexOf('.') + 1).toUpperCase().replace('_', ' ');
            if (file.isFile() && Arrays.asList(types).contains(type)) {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * The objects of those types in the schema, loaded through their nodes, which the node cache
     * keeps.
     */
    public SchemaObject[] listObjects(String[] types, Schema schema) throws DBException {
        List<SchemaObject> objects = new ArrayList<SchemaObject>();
        for (File file : listObjectFiles(types, schema)) {
            try {
                OfflineDBObjectNode node = (OfflineDBObjectNode)NodeFactory.findOrCreate(file.toURI().toURL());
                SchemaObject so = (SchemaObject)node.getDBObject();
                m_cache.m_nodes.put(so, node);
                objects.add(so);
            } catch (IOException e) {
                throw new DBException("Cannot read " + file, e);
            }
        }
        return objects.toArray(new SchemaObject[objects.size()]);
    }

    public NodeCache getNodeCache() {
        return m_cache;
    }

    /**
     * Closes the cached nodes and forgets them.
     */
    public void destroyCache() {
        for (Node node : m_cache.m_nodes.values()) {
            node.close();
        }
        m_cache.m_nodes.clear();
    }

    /**
     * The database's folder: the one that holds the provider file and the schema folders.
     */
    private File folder() {
        return URLFileSystem.toFile(getURL()).getAbsoluteFile().getParentFile();
    }

    private static File[] sorted(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /**
     * The nodes that listObjects loaded, by their objects.
     */
    public static class NodeCache {

        private final Map<SchemaObject, Node> m_nodes = new IdentityHashMap<SchemaObject, Node>();

        /**
         * The URL of the file that the object was loaded from, or null.
         */
        public URL findURL(SchemaObject so) {
            Node node = m_nodes.get(so);
            return (node == null) ? null : node.getURL();
        }
    }
}
