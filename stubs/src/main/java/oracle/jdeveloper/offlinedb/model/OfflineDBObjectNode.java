// Stand-in for the host IDE's offline database: the node of one object file.
package oracle.jdeveloper.offlinedb.model;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.marshal.DBObjectXMLSupport;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.model.PersistenceSettings;

public class OfflineDBObjectNode extends Node {

    private DBObject m_object;

    public OfflineDBObjectNode(URL url) {
        super(url);
    }

    /**
     * The object of the file, read once, by the handler of the file's namespace.
     */
    public synchronized DBObject getDBObject() throws IOException {
        if (m_object == null) {
            String text = new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8);
            m_object = DBObjectXMLSupport.getInstance().getHandlerFor(text).read(new StringReader(text),
                                                                                getProvider());
        }
        return m_object;
    }

    /**
     * The provider of the *.offlinedb file in the folder above the object's schema folder, or null.
     */
    public OfflineDBObjectProvider getProvider() {
        File[] files = file().getParentFile().getParentFile().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().endsWith(".offlinedb")) {
                try {
                    return (OfflineDBObjectProvider)DBObjectProviderFactory.findOrCreateProvider(files[i].toURI().toURL());
                } catch (MalformedURLException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /**
     * Writes the object, when it is dirty, through the handler of the provider's format in force.
     */
    public synchronized void save() throws IOException {
        if (!isDirty() || m_object == null) {
            return;
        }
        String namespace =
            PersistenceSettings.getSettings(getProvider().getSettings()).getObjectPersistence().getNamespace();
        StringWriter out = new StringWriter();
        DBObjectXMLSupport.getInstance().getHandler(namespace).write(m_object, out);
        Files.write(file().toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        markDirty(false);
    }

    public synchronized void close() {
        m_object = null;
    }

    private File file() {
        return URLFileSystem.toFile(getURL()).getAbsoluteFile();
    }
}
