/*
 * Converts one offline database from the DBObject2XML format to SXML, rewriting every stored
 * object so its references use name-based IDs. migrate() first loads every schema object through
 * loadAllObjects(), which records each object's file URL. Through mapNameBasedID(), it also maps
 * the old ID of that object, and of everything it owns, to a new NameBasedID. migrate() then
 * switches the provider's persistence class to SXMLFileWrapper and records the ID pairs in the
 * provider's IDMigrationMap. Finally it saves the provider node and re-saves each object node
 * under its write lock after replacing reference IDs. The static s_migrating flag, read through
 * isMigrating(), is true while a migration runs.
 */
package oracle.jdevimpl.offlinedb;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBLog;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.NameBasedID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.model.IDMigrationMap;
import oracle.jdeveloper.offlinedb.model.OfflineDBObjectNode;
import oracle.jdevimpl.offlinedb.browser.BasePlsqlSchemaObjectNode;
import oracle.jdevimpl.offlinedb.browser.SXMLFileWrapper;
import oracle.jdevimpl.offlinedb.model.DBObjectPersistence;
import oracle.jdevimpl.offlinedb.model.PersistenceSettings;

/**
 * Internal class to migrate the provider from DBObject2XML to 
 * SXML persistence format.
 */
public class DBObject2XMLToSXMLMigrator {

    /**
     * Read by isMigrating() while migrate() runs. The finally block in migrate() resets it however
     * that method exits. Migrations take turns on the class's lock.
     */
    private static volatile Boolean s_migrating = false;

    /**
     * Not instantiable; all work is done through the static methods.
     */
    private DBObject2XMLToSXMLMigrator() {
    }

    /**
     * A null URL returns without doing anything. Validation and load failures surface as
     * IllegalStateException. Any other exception is logged and swallowed, so the method can return
     * normally after doing only part of the work.
     */
    public static void migrate(URL providerURL) throws IOException {
        if (providerURL == null) {
            return;
        }
        if (!URLFileSystem.canWrite(providerURL)) {
            throw new IllegalStateException("Offline Database " + URLFileSystem.getName(providerURL) + " is read only");
        }
        try {
            // Holding the class lock makes two migrations run one after the other, so s_migrating
            // is set for the whole of each.
            synchronized (DBObject2XMLToSXMLMigrator.class) {
                s_migrating = true;
                // Maps each old object ID to its NameBasedID. It is filled by loadAllObjects and
                // used both for the stored migration map and for rewriting references.
                Map<DBObjectID, DBObjectID> idMap = new HashMap<DBObjectID, DBObjectID>();
                Map<DBObjectID, URL> urlCache = null;
                OfflineDBObjectProvider provider = null;
                try {
                    provider = (OfflineDBObjectProvider) DBObjectProviderFactory.findOrCreateProvider(providerURL);
                    if (provider == null) {
                        throw new IllegalStateException("No offline database found to migrate.");
                    }
                    // Get all SO's to replace IDs
                    urlCache = loadAllObjects(provider, idMap);
                    // Now move the Offline Database to SXML mode
                    PersistenceSettings settings = PersistenceSettings.getSettings(provider.getSettings());
                    // Only a provider on the default persistence passes the two checks below. An
                    // SXMLFileWrapper or any other custom persistence is rejected before any
                    // setting or file is changed.
                    DBObjectPersistence oldPersistence = settings.getObjectPersistence();
                    // Only proceed if provider is in DBObject2XML mode
                    if (oldPersistence instanceof SXMLFileWrapper) {
                        throw new IllegalStateException("Offline Database " + provider.getName() + 
                                                        " is already SXML based");
                    } else if (!settings.isDefaultPersistence()) {
                        throw new IllegalStateException("Offline Database " + provider.getName() + 
                                                        " is using an unknown format");
                    }
    
                    /// Now set the SXML Persistence
                    // The switch comes before the re-save loop below, so the objects saved there
                    // go through the SXML persistence.
                    settings.setObjectPersistenceClass(SXMLFileWrapper.class);
                }
                catch (DBException e) {
                    // Wrapping the DBException as IllegalStateException makes the outer catch
                    // rethrow it instead of logging and swallowing it.
                    throw new IllegalStateException("Failed to load offline database for migration");
                }
                if (urlCache != null) {
                    // Each pair is stored as strings, the old ID's toString() against the
                    // NameBasedID's toString(). This happens before the provider node is saved.
                    IDMigrationMap idMigrationMap = IDMigrationMap.getIDMigrationMap(provider.getSettings());
                    for (DBObjectID key : idMap.keySet()) {
                        idMigrationMap.put(key.toString(), idMap.get(key).toString());
                    }
                    
                    //Flush the node caches in preparation for migration
                    provider.destroyCache(); 
    
                    // Save the Offline Database provider
                    NodeFactory.find(providerURL).save();
    
                    // Re-save all SO's with the new IDs of their referenced Objects
                    for (Map.Entry<DBObjectID, URL> entry : urlCache.entrySet()) {
                        // Held in a final local so the anonymous Runnable can name the file in its
                        // error log.
                        final URL url = entry.getValue();
                        // findOrCreate loads the node again after destroyCache() dropped the
                        // cached nodes.
                        final Node node = NodeFactory.findOrCreate(url);
                        // Nodes of any other type are skipped and keep their old file contents.
                        if (node instanceof OfflineDBObjectNode) {
                            node.runUnderWriteLock(new Runnable() {
                                public void run() {
                                    try {
                                        // Load the node if necessary
                                        DBObject obj = ((OfflineDBObjectNode) node).getDBObject();
                                        // Replace the references with the new IDs
                                        if (obj != null) {
                                            // Rewrites every reference found in idMap from the old
                                            // ID to its NameBasedID. A null object is not
                                            // rewritten but is still saved below.
                                            DBUtil.replaceReferenceIDs(obj, idMap);
                                        }
                                        // The node is marked dirty even when no reference changed,
                                        // so every object node in the cache is written again.
                                        node.markDirty(true);
                                        if (node instanceof BasePlsqlSchemaObjectNode) {
                                            ((BasePlsqlSchemaObjectNode) node).setSaving(true);
                                        }
                                        node.save();
                                        // unload when done
                                        node.close();
                                    }
                                    catch (IOException ioe) {
                                        // A failure on one file is logged, and the loop goes on
                                        // with the next file; the migration is not aborted.
                                        OfflineDBLog.getLogger(this).log(Level.SEVERE, "Error migrating file: " + URLFileSystem.getSystemDisplayName(url), ioe);
                                    }
                                }
                            });
                        }
                    }
                    // Destroy the cache again - this will free up any memory used above
                    provider.destroyCache();
                }
            }
        }
        catch (IllegalStateException ise) {
            // Rethrown so callers see the validation message; the generic catch below would
            // otherwise swallow it.
            throw ise;
        }
        catch (Exception e) {
            DBLog.getLogger().log(Level.SEVERE, "Error migrating", e);
            // eat the error - unable to run migrate, just cancel so that we now proceed as before
        }
        finally {
            s_migrating = false;
        }
    }
    
    /**
     * Walks every schema from listSchemas(false) and every object of every type the provider
     * lists. Objects without a URL in the node cache are skipped and get no ID mapping. A missing
     * ID or a read-only object file aborts the migration before any setting changes.
     */
    private static Map<DBObjectID, URL> loadAllObjects(OfflineDBObjectProvider provider, 
                                                       Map<DBObjectID, DBObjectID> idMap) throws DBException {
        Map<DBObjectID, URL> urlCache = new HashMap<DBObjectID, URL>();
        String[] types = provider.listObjectTypes();
        for (Schema s : provider.listSchemas(false)) {
            for (SchemaObject so : provider.listObjects(types, s)) {
                DBObjectID id = so.getID();
                if (id == null) {
                    throw new IllegalStateException("Object has no ID: " + so.getName());
                }
                URL soURL = provider.getNodeCache().findURL(so);
                if (soURL != null) {
                    if (!URLFileSystem.canWrite(soURL)) {
                        throw new IllegalStateException("Offline Database object " + s.getName() + "." + so.getName() + " is read only");
                    }
                    // Keyed by ID, so an object whose ID repeats replaces the earlier URL.
                    urlCache.put(id, soURL);
                    mapNameBasedID(so, idMap, provider);
                }
            }
        }
        return urlCache;
    }

    /**
     * Recurses depth-first through owned objects. For example, an object with two owned children,
     * one of which owns a third, adds four entries to the map.
     */
    private static void mapNameBasedID(DBObject obj, Map<DBObjectID, DBObjectID> map,
                                       OfflineDBObjectProvider provider) {
        DBObjectID soID = new NameBasedID(obj, provider);
        map.put(obj.getID(), soID);
        for (DBObject kid : obj.getOwnedObjects()) {
            mapNameBasedID(kid, map, provider);
        }
    }

    /**
     * Reads the volatile flag without taking the class lock, so it can be polled from other
     * threads while migrate() runs.
     */
    public static boolean isMigrating() {
        return s_migrating;
    }
}
