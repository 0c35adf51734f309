/*
 * A wizard or dialog page that lets the user choose whether offline database objects persist
 * through SXMLFileWrapper. onEntry reads the provider and its settings from the traversal context
 * and sets the checkbox's state and whether it is enabled. onExit writes the choice back to the
 * same PersistenceSettings, but only while the checkbox is enabled. The checkbox field is the only
 * state shared between entry and exit.
 */
package oracle.jdevimpl.offlinedb.panels;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JCheckBox;

import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ideimpl.db.DBUIResourceHelper;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.OfflineSXMLProperties;
import oracle.jdeveloper.offlinedb.model.ProviderSettings;
import oracle.jdevimpl.offlinedb.OfflineSXMLArb;
import oracle.jdevimpl.offlinedb.browser.SXMLFileWrapper;
import oracle.jdevimpl.offlinedb.model.PersistenceSettings;

public class OfflinePersistenceFormatPanel extends DefaultTraversablePanel {
    public static final String HELP_ID = "f1_odbdb_html";
    /**
     * Selected means the persistence class should be SXMLFileWrapper.
     */
    private JCheckBox m_sxmlCheckBox = new JCheckBox();

    public OfflinePersistenceFormatPanel() {
        layoutComponents();
    }

    private void layoutComponents() {
        DBUIResourceHelper reshelp =
            new DBUIResourceHelper("OfflinePersistenceFormatPanel");

        setLayout(new GridBagLayout());

        // Pre-incremented before each add, so the rows are numbered 1, 2 and 3.
        int y = 0;

        HelpUtils.setHelpID(this, HELP_ID);

        JWrappedLabel desc =
            new JWrappedLabel(OfflineSXMLArb.getString(OfflineSXMLArb.PERSISTENCE_FORMAT_DESCRIPTION));

        add(desc, gbc(1, ++y, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      new Insets(0, 0, 15, 5)));

        reshelp.resButton(m_sxmlCheckBox, OfflineSXMLArb.getString(OfflineSXMLArb.PERSISTENCE_FORMAT_LABEL),
                          "m_sxmlCheckBox");

        add(m_sxmlCheckBox,
            gbc(1, ++y, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                                                                                                15,
                                                                                                0)));

        // Glue in the last row takes the spare height, which keeps the label and checkbox at the
        // top.
        add(Box.createVerticalGlue(),
            gbc(1, ++y, 1, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0,
                                                                                               0, 0)));
    }

    @Override
    public Component getComponent() {
        // The constructor already lays out the components, so this rebuilds the layout only if
        // they have since been removed.
        if (getComponentCount() == 0)
            layoutComponents();

        return this;
    }

    @Override
    public void onEntry(TraversableContext tc) {
        // The provider may be absent from the context; setupPanel treats null as having no
        // objects.
        OfflineDBObjectProvider pro =
            (OfflineDBObjectProvider)tc.find("DBObjectProvider");

        ProviderSettings settings = ProviderSettings.getSettings(tc.getPropertyStorage());

        setupPanel(pro, settings);
    }

    private void setupPanel(OfflineDBObjectProvider pro, ProviderSettings settings) {
        PersistenceSettings psettings = PersistenceSettings.getSettings(settings);

        // The box reflects the persistence that is in effect now, not a stored flag.
        m_sxmlCheckBox.setSelected(psettings.getObjectPersistence() instanceof SXMLFileWrapper);

        boolean hasObjects = (pro == null) ? false : OfflineDBUtil.hasObjects(pro);
        boolean enabled = OfflineSXMLProperties.isSXMLCheckBoxEnabled();

        // Enabled only when the provider holds no objects and the global property allows it, for
        // example false once any object exists.
        m_sxmlCheckBox.setEnabled(!hasObjects && enabled);
    }

    @Override
    public void onExit(TraversableContext tc) throws TraversalException {
        ProviderSettings proSettings = ProviderSettings.getSettings(tc.getPropertyStorage());
        PersistenceSettings settings = PersistenceSettings.getSettings(proSettings);

        // A disabled box leaves the stored class unchanged; clearing an enabled box resets it to
        // null.
        if (m_sxmlCheckBox.isEnabled()) {
            if (m_sxmlCheckBox.isSelected())
                settings.setObjectPersistenceClass(SXMLFileWrapper.class);
            else
                settings.setObjectPersistenceClass(null);
        }
    }

}
