/*
 * Builds the main window of a Swing tool that turns weekly last.fm track charts into a playlist of
 * tracks from a local music collection. load reads the collection and the charts behind modal
 * progress dialogs, then fills a checkbox tree with one node per weekly chart. Create sums, per
 * collection item, the play counts from every checked week and draws up to the entered number of
 * distinct items at random, weighted by those sums, into the Vector behind the track list. Save
 * writes that Vector to a chosen m3u file, Launch writes it to a temp file and opens it with the
 * desktop, and Delete removes selected entries.
 */
package nostalgia.gui.forms;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import eu.essilab.lablib.checkboxtree.CheckboxTree;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import nostalgia.SystemConfiguration;
import nostalgia.collection.DirectoryCollectionItem;
import nostalgia.collection.DirectoryCollectionReader;
import nostalgia.lastfm.LastfmChartDataReader;
import nostalgia.lastfm.LastfmData;
import nostalgia.lastfm.model.Track;
import nostalgia.lastfm.model.Weeklytrackchart;
import nostalgia.playlist.M3UPlaylist;

public class MainForm {
    private JPanel contentPanel;
    private JTree chartTree;
    private JTextField tracksTextField;
    private JComboBox targetComboBox;
    private JButton createButton;
    private JButton saveButton;
    private JButton launchButton;
    private JButton configurationButton;
    private JList trackList;

    /**
     * Set by load; onCreate uses its collection map to turn chart tracks into local items, so load
     * has to run before Create does anything useful.
     */
    DirectoryCollectionReader collection;
    /**
     * Set by load; loadChartTree reads the weekly charts and the user name from it.
     */
    LastfmChartDataReader charts;

    public MainForm() {
        // Runs first because it creates every button and the list the listeners below attach to;
        // before it they are all null.
        $$$setupUI$$$();
        createButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onCreate();
            }
        });

        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onSave();
            }
        });

        launchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onLaunch();
            }
        });

        // Delete handling is on key release, so the list has already applied any selection change
        // from the same key stroke.
        trackList.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                super.keyReleased(e);
                onTrackListKeyReleased(e);
            }
        });
    }

    /**
     * The caller places this panel in its own window; the form creates no frame itself.
     */
    public JPanel getContentPanel() {
        return contentPanel;
    }

    /**
     * Exposed so the caller can attach its own action; this form adds no listener to it.
     */
    public JButton getConfigurationButton() {
        return configurationButton;
    }

    /**
     * Called from the layout builder before any component is placed. The tree root and the Vector
     * are kept as fields so loadChartTree and onCreate can change them in place.
     */
    private void createUIComponents() {
        chartTreeRoot = new DefaultMutableTreeNode("Charts");
        chartTree = new CheckboxTree(chartTreeRoot);
        trackListData = new Vector<TrackListEntry>();
        // The list reads straight from this Vector, but Vector changes fire no list events, so
        // every change below is followed by updateUI.
        trackList = new JList(trackListData);
    }

    /**
     * Each showDialog call is modal and returns only when that reader reports it has finished, so
     * the charts are read after the collection and the tree is built only once both are loaded.
     */
    public void load() {
        collection = new DirectoryCollectionReader();
        ProgressDialog.showDialog(null, "Reading local music collection", collection);

        charts = LastfmChartDataReader.getDefaultInstance();
        ProgressDialog.showDialog(null, "Reading last.fm track charts", charts);
        loadChartTree();
    }

    /**
     * Replaces the root's nodes with one node per weekly chart, then relabels the root with the
     * user name from the chart data.
     */
    private void loadChartTree() {
        chartTreeRoot.removeAllChildren();
        Iterator<Weeklytrackchart> it = charts.getCharts().iterator();
        while (it.hasNext()) {
            TrackChartTreeNode node = new TrackChartTreeNode(it.next());
            chartTreeRoot.add(node);
        }
        chartTreeRoot.setUserObject(charts.getWho() + "'s charts");
        ((DefaultTreeModel) chartTree.getModel()).reload();
        // Checks on the removed week nodes would otherwise still count in onCreate.
        ((CheckboxTree)chartTree).clearChecking();
        // Expands the root so the week nodes are visible at once rather than hidden under a
        // collapsed root.
        chartTree.expandPath(new TreePath(chartTreeRoot));
    }

    private void onCreate() {
        // Maps each matched local item to the play counts summed over all checked weeks; a track
        // charted in two weeks with 2 and 1 plays gets weight 3.
        Map<DirectoryCollectionItem, Long> playable = new HashMap<DirectoryCollectionItem, Long>();
        long totalPlayCount = 0;
        // The checked paths can include the root, which is not a week node; the instanceof test
        // skips it.
        TreePath[] checked = ((CheckboxTree)chartTree).getCheckingPaths();
        for (int i = 0; i < checked.length; ++i) {
            if (checked[i].getLastPathComponent() instanceof TrackChartTreeNode) {
                TrackChartTreeNode checkedNode = (TrackChartTreeNode)checked[i].getLastPathComponent();
                Iterator<Track> it = checkedNode.getChart().getTrack().iterator();
                while (it.hasNext()) {
                    Track track = it.next();
                    // A probe carrying only artist and title is used as the lookup key; the map
                    // hands back the collection's own item, and that item is what ends up in the
                    // playlist.
                    DirectoryCollectionItem trackItem = new DirectoryCollectionItem();

                    trackItem.setArtist(track.getArtist().getValue());
                    trackItem.setTitle(track.getName());
                    DirectoryCollectionItem item = collection.getCollection().get(trackItem);
                    if (item != null) {
                        // Only matched tracks add to the total, so it always equals the sum of the
                        // weights in playable, which the draw below depends on.
                        totalPlayCount += track.getPlaycount();
                        if (playable.containsKey(item))
                            playable.put(item, playable.get(item) + track.getPlaycount());
                        else
                            playable.put(item, (long)track.getPlaycount());
                    }
                }
            }
        }

        // The list is cleared before the count is parsed, so an invalid count leaves an empty list
        // on screen.
        trackListData.clear();
        int playlistLength = 0;
        Random rand = new Random();
        try {
            // Non-numeric or empty text fails here; zero or a negative count parses but runs no
            // draws, giving an empty list.
            playlistLength = Integer.parseInt(tracksTextField.getText());
        } catch (Exception e) {
            trackList.updateUI();
            JOptionPane.showMessageDialog(null, "Please enter a valid track count value");
            return;
        }
        // Pick tracks at random, weighted by their play count
        for (int i = 0; i < playlistLength && playable.size() > 0; ++i) {
            // With weights A=3 and B=5 and a total of 8, select falls in 0..7. cum reaches 3 at A,
            // so 0..2 pick A and 3..7 pick B.
            long select = Math.abs(rand.nextLong()) % totalPlayCount;

            // Entries are walked in the map's iteration order, adding weights until the running
            // sum first exceeds select. The loop stops early once every item has been drawn, so
            // the list can be shorter than requested.
            long cum = 0;
            Iterator<Map.Entry<DirectoryCollectionItem, Long>> it = playable.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<DirectoryCollectionItem, Long> entry = it.next();
                cum += entry.getValue();
                if (cum > select) {
                    trackListData.add(new TrackListEntry(entry.getKey(), entry.getValue()));
                    // The picked weight leaves the total, so the next select stays within the rest.
                    totalPlayCount -= entry.getValue();
                    // The map is changed while its iterator is open, but the break right after
                    // means that iterator is never used again. Removing the item keeps each item
                    // to at most one entry in the playlist.
                    playable.remove(entry.getKey());
                    break;
                }
            }
        }
        // Shows the new Vector contents, which the list model did not announce.
        trackList.updateUI();
    }

    private void onSave() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Save playlist");
        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Directories stay visible so the user can move through folders; only .m3u files
                // are listed besides them.
                return f.isDirectory() || f.getName().endsWith(".m3u");
            }

            @Override
            public String getDescription() {
                return "m3u playlist";
            }
        };
        chooser.setFileFilter(fileFilter);
        int result = chooser.showSaveDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            String path = selectedFile.getAbsolutePath();
            // The extension is added only when the name has no dot at all: "mix" becomes
            // "mix.m3u", while "mix.txt" is saved under that name. Cancelling the dialog saves
            // nothing.
            if (selectedFile.getName().indexOf('.') < 0)
                path += ".m3u";
            // Save failures are reported inside savePlaylist, so nothing more is needed here.
            savePlaylist(path);
        }
    }

    private void onLaunch() {
        // Playlists opened by Launch go under a "playlists" folder in the user data directory.
        File playlistDirectory = new File(SystemConfiguration.getInstance().getUserDataDirectory(), "playlists");
        if (!playlistDirectory.exists())
            playlistDirectory.mkdirs();
        try {
            // createTempFile gives each launch its own unique "playlist…m3u" name, and nothing
            // here deletes those files afterwards.
            File file = File.createTempFile("playlist", ".m3u", playlistDirectory);
            // A playlist that could not be written is not opened.
            if (savePlaylist(file.getAbsolutePath()))
                Desktop.getDesktop().open(file);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "The playlist could not be launched.");
            e.printStackTrace();
        }
    }

    /**
     * Writes the entries in their displayed order. A failure is reported in a dialog, and false
     * tells the caller.
     */
    private boolean savePlaylist(String path) {
        M3UPlaylist playlist = new M3UPlaylist();
        Iterator<TrackListEntry> it = trackListData.iterator();
        // Only the collection item is written; the play count shown in the list stays out of the
        // file. With an empty list, a playlist with no entries is saved.
        while (it.hasNext())
            playlist.add(it.next().item);
        try {
            playlist.save(new File(path));
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "The playlist could not be saved.");
            e.printStackTrace();
            return false;
        }
    }

    private void onTrackListKeyReleased(KeyEvent e) {
        // Only the Delete key acts; every other key is ignored.
        if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] selected = trackList.getSelectedValues();
            for (int i = 0; i < selected.length; ++i)
                trackListData.remove(selected[i]);
            trackList.updateUI();
        }
    }

    // Builds the component tree laid out in the GUI designer form
    private void $$$setupUI$$$() {
        // Must come first: it creates chartTree and trackList, which are placed into scroll panes
        // below.
        createUIComponents();
        contentPanel = new JPanel();
        // Three rows, one column: row 0 holds the header, row 1 the toolbar, row 2 the split pane
        // with the chart tree on the left and the track list on the right.
        contentPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        JSplitPane splitPane = new JSplitPane();
        splitPane.setContinuousLayout(false);
        contentPanel.add(splitPane, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(300, 300), null));

        JPanel chartPanel = new JPanel();
        chartPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        splitPane.setLeftComponent(chartPanel);
        JScrollPane chartScrollPane = new JScrollPane();
        chartPanel.add(chartScrollPane, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(220, 300), null));
        chartScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        chartScrollPane.setViewportView(chartTree);

        JPanel trackPanel = new JPanel();
        trackPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        splitPane.setRightComponent(trackPanel);
        JPanel trackInnerPanel = new JPanel();
        trackInnerPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        trackPanel.add(trackInnerPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(200, 300), null));
        // Sits in row 1 under the track list's scroll pane.
        trackInnerPanel.add(new Spacer(), new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        JScrollPane trackScrollPane = new JScrollPane();
        trackInnerPanel.add(trackScrollPane, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(200, 400), null));
        trackScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        trackScrollPane.setViewportView(trackList);

        JPanel headerPanel = new JPanel();
        // The header has three cells, title, caption and a spacer that grows and keeps both labels
        // pinned to the left; the inset adds 5 pixels on the left.
        headerPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 5, 0, 0), -1, -1, false, false));
        contentPanel.add(headerPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel titleLabel = new JLabel();
        titleLabel.setText("Nostalgia.fm");
        Font titleFont = titleLabel.getFont();
        titleLabel.setFont(new Font(titleFont.getName(), titleFont.getStyle(), 18));
        headerPanel.add(titleLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel captionLabel = new JLabel();
        captionLabel.setVerticalAlignment(SwingConstants.CENTER);
        // The caption comes from the strings resource bundle; a missing key makes getString throw
        // while the form is being built.
        $$$loadLabelText$$$(captionLabel,
                ResourceBundle.getBundle("nostalgia/gui/resources/strings").getString("main.caption"));
        captionLabel.setVerticalTextPosition(SwingConstants.CENTER);
        headerPanel.add(captionLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        headerPanel.add(new Spacer(), new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        // The toolbar is fixed in size with a preferred height of 20 pixels, so only the split
        // pane row grows with the window.
        contentPanel.add(toolBar, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 20), null));
        targetComboBox = new JComboBox();
        DefaultComboBoxModel targetModel = new DefaultComboBoxModel();
        targetModel.addElement("Local Playlist");
        targetComboBox.setModel(targetModel);
        targetComboBox.setMaximumSize(new Dimension(109, 32767));
        toolBar.add(targetComboBox);
        JLabel gapLabel = new JLabel();
        gapLabel.setText(" ");
        toolBar.add(gapLabel);
        JLabel tracksLabel = new JLabel();
        tracksLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        $$$loadLabelText$$$(tracksLabel,
                ResourceBundle.getBundle("nostalgia/gui/resources/strings").getString("main.tracks"));
        tracksLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toolBar.add(tracksLabel);
        tracksTextField = new JTextField();
        tracksTextField.setMaximumSize(new Dimension(50, 32767));
        tracksTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        // This default of 40 is what onCreate parses when the user leaves the field alone.
        tracksTextField.setText("40");
        tracksTextField.setMinimumSize(new Dimension(50, -1));
        tracksTextField.setPreferredSize(new Dimension(50, -1));
        toolBar.add(tracksTextField);
        createButton = new JButton();
        Font createFont = createButton.getFont();
        createButton.setFont(new Font(createFont.getName(), Font.BOLD, createFont.getSize()));
        createButton.setText("Create");
        toolBar.add(createButton);
        toolBar.add(new JToolBar.Separator());
        saveButton = new JButton();
        saveButton.setText("Save");
        toolBar.add(saveButton);
        launchButton = new JButton();
        launchButton.setEnabled(true);
        launchButton.setText("Launch");
        toolBar.add(launchButton);
        toolBar.add(new JToolBar.Separator());
        configurationButton = new JButton();
        configurationButton.setText("Configuration");
        toolBar.add(configurationButton);
    }

    public JComponent $$$getRootComponent$$$() {
        return contentPanel;
    }

    // Sets the label text; the first single '&' marks the mnemonic, "&&" is a literal '&'
    private void $$$loadLabelText$$$(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        // "&Tracks" gives text "Tracks" with mnemonic 'T' at index 0; "A&&B" gives "A&B" and no
        // mnemonic; a trailing '&' is dropped, since the loop breaks at the end of the text.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length())
                    break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken before the character is appended, so it points at the
                    // mnemonic's place in the displayed text, not in the source string.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Tree node for one weekly chart. Its label, the chart's start date followed by the week's
     * total play count, is fixed when the node is built; onCreate reads the chart back through
     * getChart.
     */
    private static class TrackChartTreeNode extends DefaultMutableTreeNode {
        private Weeklytrackchart chart;

        public TrackChartTreeNode(Weeklytrackchart chart) {
            super(LastfmData.dateFormat.format(LastfmData.getDateFromChart(chart.getFrom().longValue())) +
                    " (" + getTotalPlaycount(chart) + " )");
            this.chart = chart;
        }

        public Weeklytrackchart getChart() {
            return chart;
        }

        /**
         * Static because the constructor calls it inside super(...), where no instance method may
         * be used yet. Tracks with 3 and 5 plays give 8, shown as "(8 )".
         */
        protected static long getTotalPlaycount(Weeklytrackchart chart) {
            long total = 0;
            for (Track track : chart.getTrack())
                total += track.getPlaycount();
            return total;
        }
    }

    /**
     * One line of the generated playlist: a local item and the weight it was drawn with. toString
     * is the text the list shows, such as "Artist - Title (12)".
     */
    private static class TrackListEntry {
        private DirectoryCollectionItem item;
        private long playcount;

        public TrackListEntry(DirectoryCollectionItem item, long playcount) {
            this.item = item;
            this.playcount = playcount;
        }

        @Override
        public String toString() {
            return item.getArtist() + " - " + item.getTitle() + " (" + playcount + ")";
        }
    }

    /**
     * Created in createUIComponents; loadChartTree replaces its children and relabels it on each
     * load.
     */
    private DefaultMutableTreeNode chartTreeRoot;
    /**
     * The list's backing data, filled by onCreate, trimmed by Delete and read in display order by
     * savePlaylist.
     */
    private Vector<TrackListEntry> trackListData;
}
