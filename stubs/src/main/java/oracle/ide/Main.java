// Stand-in for the host IDE's offline database: the launcher that plays the IDE.
package oracle.ide;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.model.NodeFactory;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.marshal.DBObjectXMLSupport;
import oracle.javatools.db.marshal.PartialParseUnsupportedException;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.model.OfflineDBObjectNode;
import oracle.jdeveloper.offlinedb.wizard.ProviderWizard;
import oracle.jdevimpl.offlinedb.model.PersistenceSettings;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;

/**
 * Starts the extensions on the class path, then runs one command:
 * menu DB.offlinedb | migrate DB.offlinedb | wizard DB.offlinedb [on|off] | open FILE | typecode FILE.
 */
public class Main {

    private static final String MIGRATE = "Migrate to SXML";
    private static final String USAGE = "Usage: menu DB.offlinedb | migrate DB.offlinedb"
        + " | wizard DB.offlinedb [on|off] | open FILE | typecode FILE (an existing file)";

    public static void main(String[] args) throws Exception {
        List<ContextMenuListener> listeners = start();
        String command = (args.length > 0) ? args[0] : "";
        File file = (args.length > 1) ? new File(args[1]).getAbsoluteFile() : null;
        if (command.isEmpty()) {
            return;
        }
        if (file == null || (!file.exists() && !"wizard".equals(command))) {
            System.out.println(USAGE);
            return;
        }
        URL url = file.toURI().toURL();
        if ("menu".equals(command) || "migrate".equals(command)) {
            OfflineDBObjectProvider pro = (OfflineDBObjectProvider)NodeFactory.findOrCreate(url);
            ContextMenu menu = new ContextMenu(new Context(pro));
            for (ContextMenuListener listener : listeners) {
                listener.menuWillShow(menu);
            }
            JMenuItem migrate = null;
            System.out.println("Context menu of " + pro.getName() + ":");
            for (JMenuItem item : menu.getItems()) {
                System.out.println("  " + item.getText());
                migrate = MIGRATE.equals(item.getText()) ? item : migrate;
            }
            if ("migrate".equals(command) && migrate == null) {
                System.out.println(MIGRATE + " is not offered for " + pro.getName());
            } else if ("migrate".equals(command)) {
                try {
                    migrate.doClick();
                    System.out.println("Done: " + pro.getName() + " persists in "
                        + PersistenceSettings.getSettings(pro.getSettings()).getObjectPersistence().getClass().getName());
                } catch (RuntimeException e) {
                    System.out.println(e.getMessage());
                }
            }
        } else if ("wizard".equals(command)) {
            wizard(url, (args.length > 2) ? args[2] : null);
        } else if ("open".equals(command)) {
            print(((OfflineDBObjectNode)NodeFactory.findOrCreate(url)).getDBObject(), "");
        } else if ("typecode".equals(command)) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            try {
                Map<String, Object> values = DBObjectXMLSupport.getInstance().getHandlerFor(text)
                    .readPropertyValues(new StringReader(text), Collections.singleton("typeCode"), null);
                System.out.println("typeCode: " + ((values.get("typeCode") == null) ? "none" : values.get("typeCode")));
            } catch (PartialParseUnsupportedException e) {
                System.out.println("typeCode: needs a full parse");
            }
        } else {
            System.out.println(USAGE);
        }
    }

    /**
     * Starts each extension as the IDE does, from its META-INF/extension.xml: prints its name and
     * owner from its bundle, creates its Addin and initializes it.
     *
     * @return the extensions that listen to the navigator's context menu
     */
    public static List<ContextMenuListener> start() throws Exception {
        List<ContextMenuListener> listeners = new ArrayList<ContextMenuListener>();
        ClassLoader loader = Main.class.getClassLoader();
        Enumeration<URL> manifests = loader.getResources("META-INF/extension.xml");
        while (manifests.hasMoreElements()) {
            DOMParser parser = new DOMParser();
            try (Reader in = new InputStreamReader(manifests.nextElement().openStream(), StandardCharsets.UTF_8)) {
                parser.parse(in);
            }
            Document manifest = parser.getDocument();
            ResourceBundle bundle = ResourceBundle.getBundle(text(manifest, "bundle"), Locale.getDefault(), loader);
            System.out.println(bundle.getString("EXTENSION_NAME") + " (" + bundle.getString("EXTENSION_OWNER") + ")");
            Addin addin = (Addin)Class.forName(text(manifest, "addin"), true, loader).getDeclaredConstructor().newInstance();
            addin.initialize();
            if (addin instanceof ContextMenuListener) {
                listeners.add((ContextMenuListener)addin);
            }
        }
        return listeners;
    }

    private static String text(Document doc, String element) {
        return doc.getElementsByTagName(element).item(0).getTextContent().trim();
    }

    /**
     * Runs the offline database wizard's pages on the database's settings, a new database's when
     * the file does not exist, then saves them.
     */
    private static void wizard(URL url, String choice) throws Exception {
        OfflineDBObjectProvider pro = (OfflineDBObjectProvider)NodeFactory.findOrCreate(url);
        TraversableContext tc = new TraversableContext(pro.getSettings().getProperties());
        tc.put("DBObjectProvider", pro);
        for (ProviderWizard.Page page : ProviderWizard.getPages()) {
            DefaultTraversablePanel panel = (DefaultTraversablePanel)page.panel.getDeclaredConstructor().newInstance();
            panel.onEntry(tc);
            JCheckBox box = checkBox(panel);
            System.out.println("Page: " + page.title);
            if (!GraphicsEnvironment.isHeadless()) {
                panel.setPreferredSize(new Dimension(480, 200));
                JOptionPane.showMessageDialog(null, panel.getComponent(), page.title, JOptionPane.PLAIN_MESSAGE);
            } else if (box != null && box.isEnabled() && choice != null) {
                box.setSelected("on".equals(choice));
            }
            if (box != null) {
                System.out.println("  " + box.getText() + ": " + (box.isSelected() ? "on" : "off")
                                   + (box.isEnabled() ? "" : " (disabled)"));
            }
            panel.onExit(tc);
        }
        pro.save();
        System.out.println("Persistence of " + pro.getName() + ": "
            + PersistenceSettings.getSettings(pro.getSettings()).getObjectPersistence().getClass().getName());
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    private static JCheckBox checkBox(Container container) {
        for (Component c : container.getComponents()) {
            JCheckBox box = (c instanceof JCheckBox) ? (JCheckBox)c
                : (c instanceof Container) ? checkBox((Container)c) : null;
            if (box != null) {
                return box;
            }
        }
        return null;
    }

    private static void print(DBObject obj, String indent) {
        String schema = (obj instanceof SchemaObject && ((SchemaObject)obj).getSchema() != null)
            ? ((SchemaObject)obj).getSchema().getName() + "." : "";
        System.out.println(indent + obj.getType() + " " + schema + obj.getName() + "  (id " + obj.getID() + ")");
        for (Map.Entry<String, Object> property : obj.getProperties().entrySet()) {
            Object value = property.getValue();
            System.out.println(indent + "  " + property.getKey() + " = " + value
                + ((value instanceof DBObjectID) ? " (" + value.getClass().getSimpleName() + ")" : ""));
        }
        for (DBObject kid : obj.getOwnedObjects()) {
            print(kid, indent + "  ");
        }
    }
}
