/*
 * Drives MainForm's jobs without a scan or Last.fm: building the window, drawing tracks from
 * checked chart weeks, reloading charts, deleting list entries, and saving and launching an M3U
 * playlist. setUp fills the form's collection by hand, and loadCharts installs chart weeks and
 * then calls the private loadChartTree by reflection. Private fields are reached with get, and
 * buttons are pressed with doClick. Actions that open a modal dialog are clicked on their own
 * thread, so the test can find the dialog with showing and answer it. m3u rebuilds the exact
 * playlist text expected for a list of shown entries.
 */
package nostalgia.gui.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import de.javasoft.plaf.synthetica.SyntheticaBlueIceLookAndFeel;
import eu.essilab.lablib.checkboxtree.CheckboxTree;
import nostalgia.TestHome;
import nostalgia.collection.DirectoryCollectionItem;
import nostalgia.collection.DirectoryCollectionReader;
import nostalgia.lastfm.LastfmChartDataReader;
import nostalgia.lastfm.model.Track;
import nostalgia.lastfm.model.Weeklytrackchart;

import org.junit.Before;
import org.junit.Test;

/**
 * The main window's jobs, on a collection and charts like those that load gives the form. Needs a
 * display (Xvfb) and, for Launch, the stand-in player that the build registers.
 */
public class MainFormTest {
    private File home;
    private MainForm form;
    /**
     * Items by title, in insertion order, so that m3u can map a shown entry back to its file and
     * duration.
     */
    private Map<String, DirectoryCollectionItem> items = new LinkedHashMap<String, DirectoryCollectionItem>();

    @Before
    public void setUp() throws Exception {
        home = TestHome.fresh("mainform");
        form = new MainForm();
        // A new reader's map is filled by hand below, so no folder is scanned.
        form.collection = new DirectoryCollectionReader();
        add("Alpha Band", "First Light", 61);
        add("Beta Band", "Second Wind", 122);
        // The accented title checks that non-ASCII text reaches the list and the written playlist.
        add("Gamma", "Café Nocturne", 183);
    }

    private void add(String artist, String title, long duration) {
        DirectoryCollectionItem item = new DirectoryCollectionItem();
        item.setArtist(artist);
        item.setTitle(title);
        item.setDuration(duration);
        item.setFile(new File(home, "music/" + title + ".mp3").getPath());
        item.setLastUpdate(1);
        form.collection.getCollection().put(item, item);
        items.put(title, item);
    }

    /** artist, title and play count for each track */
    static Weeklytrackchart chart(String who, long from, Object... tracks) {
        Weeklytrackchart chart = new Weeklytrackchart();
        chart.setUser(who);
        chart.setFrom(from);
        // A chart spans one week: 604800 seconds is 7 × 24 × 3600.
        chart.setTo(from + 604800);
        // tracks is read in triples of artist, title and count, so its length must be a multiple
        // of three, and the order within each triple must hold, or a cast fails.
        for (int i = 0; i < tracks.length; i += 3) {
            Track track = new Track();
            track.setArtist(new Track.Artist());
            track.getArtist().setValue((String) tracks[i]);
            track.setName((String) tracks[i + 1]);
            track.setPlaycount((Integer) tracks[i + 2]);
            chart.getTrack().add(track);
        }
        return chart;
    }

    private void loadCharts(String who, Weeklytrackchart... weeks) throws Exception {
        form.charts = new LastfmChartDataReader("user", who);
        for (Weeklytrackchart week : weeks)
            form.charts.getCharts().add(week);
        // loadChartTree is private, so it is invoked by reflection once the weeks are in place;
        // the tests read the tree only after this call.
        Method loadChartTree = MainForm.class.getDeclaredMethod("loadChartTree");
        loadChartTree.setAccessible(true);
        loadChartTree.invoke(form);
    }

    /** Loads alice's two weeks and checks the given ones. */
    private void aliceChecking(int... weeks) throws Exception {
        // Week 0 holds First Light 3 and Far Away 7, and Far Away has no file in the collection.
        // Week 1 holds Second Wind 10, Café Nocturne 5 and First Light 2.
        loadCharts("alice",
                chart("alice", 1790812800L, "Alpha Band", "First Light", 3, "Delta Sound", "Far Away", 7),
                chart("alice", 1791417600L, "Beta Band", "Second Wind", 10, "Gamma", "Café Nocturne", 5, "Alpha Band", "First Light", 2));
        DefaultMutableTreeNode root = get("chartTreeRoot");
        for (int week : weeks)
            ((CheckboxTree) get("chartTree")).addCheckingPath(new TreePath(new Object[] { root, root.getChildAt(week) }));
    }

    private List<String> create(String count) throws Exception {
        ((JTextField) get("tracksTextField")).setText(count);
        ((JButton) get("createButton")).doClick();
        // doClick runs the button's listeners before it returns, so the list is read after they
        // have run.
        return shown();
    }

    private List<String> shown() throws Exception {
        JList list = get("trackList");
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.getModel().getSize(); i++)
            shown.add(list.getModel().getElementAt(i).toString());
        return shown;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String name) throws Exception {
        Field field = MainForm.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(form);
    }

    /** Clicks away from the test thread, for actions that open a modal dialog. */
    static Thread click(final AbstractButton button) {
        // On the test thread, doClick would block on a modal dialog, so it runs on its own thread;
        // callers answer the dialog, then join this thread.
        Thread thread = new Thread(button::doClick);
        thread.start();
        return thread;
    }

    /**
     * Searches every showing window's component tree every 100 ms for about ten seconds and
     * returns the first component of the asked type, or fails.
     */
    static <T extends Component> T showing(Class<T> type) throws InterruptedException {
        for (int tries = 0; tries < 100; tries++) {
            for (Window window : Window.getWindows()) {
                List<T> found = window.isShowing() ? all(window, type, new ArrayList<T>()) : List.of();
                if (!found.isEmpty())
                    return found.get(0);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with a " + type.getSimpleName());
    }

    /**
     * Collects matches depth-first into found. A match that is itself a container is searched as
     * well, so nested matches count too.
     */
    static <T extends Component> List<T> all(Container container, Class<T> type, List<T> found) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                all((Container) child, type, found);
        }
        return found;
    }

    @Test
    public void mainWindowIsBuilt() throws Exception {
        UIManager.setLookAndFeel(new SyntheticaBlueIceLookAndFeel());
        Container panel = new MainForm().getContentPanel();

        List<String> labels = new ArrayList<String>();
        for (JLabel label : all(panel, JLabel.class, new ArrayList<JLabel>()))
            labels.add(label.getText());
        assertTrue(labels.toString(), labels.contains("Nostalgia.fm"));
        assertTrue(labels.toString(), labels.contains("Tracks:"));
        List<String> buttons = new ArrayList<String>();
        for (JButton button : all(panel, JButton.class, new ArrayList<JButton>()))
            buttons.add(button.getText());
        assertTrue(buttons.toString(), buttons.containsAll(List.of("Create", "Save", "Launch", "Configuration")));
        assertEquals(1, all(panel, CheckboxTree.class, new ArrayList<CheckboxTree>()).size());
        assertEquals(1, all(panel, JList.class, new ArrayList<JList>()).size());
    }

    @Test
    public void createDrawsTheAskedNumberOfPlayableTracks() throws Exception {
        aliceChecking(0, 1);
        // Drawing is random, so it is tried 40 times; each draw of two must give two different
        // entries.
        for (int i = 0; i < 40; i++) {
            List<String> two = create("2");
            assertEquals(two.toString(), 2, new HashSet<String>(two).size());
        }
        // Asking for 40 gives every playable track. Far Away has no file and is left out, and
        // First Light sums 3 + 2 = 5 plays across both checked weeks.
        Set<String> all = new HashSet<String>(create("40"));
        assertEquals(Set.of("Alpha Band - First Light (5)", "Beta Band - Second Wind (10)", "Gamma - Café Nocturne (5)"), all);
    }

    @Test
    public void createDrawsFromCheckedWeeksAndNeedsANumber() throws Exception {
        aliceChecking(0);
        // Only week 0 is checked, and of its two tracks only First Light has a file, so even 40
        // asked gives one entry with count 3.
        assertEquals(List.of("Alpha Band - First Light (3)"), create("40"));

        ((JTextField) get("tracksTextField")).setText("forty");
        // A count that is not a number opens a modal message, so the click runs on its own thread
        // while the test answers it.
        Thread creating = click((JButton) get("createButton"));
        JOptionPane message = showing(JOptionPane.class);
        assertEquals("Please enter a valid track count value", message.getMessage());
        // Setting the pane's value closes its dialog and lets the clicking thread finish; the list
        // stays empty.
        message.setValue(JOptionPane.OK_OPTION);
        creating.join(10000);
        assertEquals(List.of(), shown());
    }

    @Test
    public void reloadReplacesTheWeeks() throws Exception {
        // bob's one week replaces alice's two, and weeks that were checked before must not count
        // for Create afterwards.
        aliceChecking(0, 1);
        loadCharts("bob", chart("bob", 1792022400L, "Gamma", "Café Nocturne", 4));

        CheckboxTree tree = get("chartTree");
        TreeModel model = tree.getModel();
        Object root = model.getRoot();
        assertEquals("bob's charts", root.toString());
        assertEquals(1, model.getChildCount(root));
        // Two rows, the root and its one week, means the root is shown expanded.
        assertEquals("rows shown", 2, tree.getRowCount());
        // The label is a date in year, month word, day order, followed by (4 ). The 4 matches the
        // play count of bob's single track, not the one track.
        assertTrue(model.getChild(root, 0).toString(), model.getChild(root, 0).toString().matches("\\d{4}-\\w+-\\d{2} \\(4 \\)"));
        assertEquals("alice's weeks no longer count", List.of(), create("40"));
        tree.addCheckingPath(new TreePath(new Object[] { root, model.getChild(root, 0) }));
        assertEquals(List.of("Gamma - Café Nocturne (4)"), create("40"));
    }

    @Test
    public void deleteKeyRemovesSelectedEntries() throws Exception {
        aliceChecking(0, 1);
        List<String> created = create("40");
        JList list = get("trackList");
        list.setSelectedIndices(new int[] { 0, 2 });
        // The key listeners are called directly with a released Delete key, so no focus or event
        // queue is involved.
        KeyEvent delete = new KeyEvent(list, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : list.getKeyListeners())
            listener.keyReleased(delete);
        assertEquals(List.of(created.get(1)), shown());
    }

    private String m3u(List<String> entries) {
        StringBuilder expected = new StringBuilder("#EXTM3U\n\n");
        for (String entry : entries) {
            // Cuts the title out of an entry such as Alpha Band - First Light (5), from after the
            // first ' - ' up to the last ' ('.
            DirectoryCollectionItem item = items.get(entry.substring(entry.indexOf(" - ") + 3, entry.lastIndexOf(" (")));
            // After a header of #EXTM3U and a blank line, each entry gives an EXTINF line with
            // duration and title, then the file path, then a blank line.
            expected.append("#EXTINF:" + item.getDuration() + "," + item.getTitle() + "\n" + item.getFile() + "\n\n");
        }
        return expected.toString();
    }

    @Test
    public void saveWritesTheM3uPlaylist() throws Exception {
        aliceChecking(0, 1);
        List<String> created = create("40");

        Thread saving = click((JButton) get("saveButton"));
        JFileChooser chooser = showing(JFileChooser.class);
        // The name is picked without an extension, and the file asserted is mix.m3u, so saving
        // adds .m3u.
        chooser.setSelectedFile(new File(home, "mix"));
        // approveSelection closes the chooser as if Save were pressed, which lets the click thread
        // finish.
        chooser.approveSelection();
        saving.join(10000);

        byte[] written = Files.readAllBytes(new File(home, "mix.m3u").toPath());
        assertArrayEquals(m3u(created).getBytes(StandardCharsets.UTF_8), written);
    }

    @Test
    public void launchOpensThePlaylistWithTheDesktopsPlayer() throws Exception {
        aliceChecking(0, 1);
        List<String> created = create("40");

        Thread launching = click((JButton) get("launchButton"));
        launching.join(10000);
        // A launch thread still alive after ten seconds would mean a modal error box is open.
        assertFalse("no error box", launching.isAlive());

        // The home is fresh, so exactly one playlist file under .nostalgiafm/playlists is
        // expected.
        File[] playlists = new File(home, ".nostalgiafm/playlists").listFiles();
        assertEquals(1, playlists.length);
        assertEquals(m3u(created), new String(Files.readAllBytes(playlists[0].toPath()), StandardCharsets.UTF_8));
        // The player writes to the file named by the M3U_PLAYER_LOG environment variable and runs
        // apart from the test, so the log is read every 100 ms for about ten seconds.
        File log = new File(System.getenv("M3U_PLAYER_LOG"));
        String logged = "";
        for (int tries = 0; tries < 100 && !logged.contains("playlist " + playlists[0].getPath()); tries++) {
            Thread.sleep(100);
            logged = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(logged, logged.contains("playlist " + playlists[0].getPath()));
        // The search starts at this playlist's line, and each of the three collection files must
        // follow as an indented file line.
        String opened = logged.substring(logged.indexOf("playlist " + playlists[0].getPath()));
        for (DirectoryCollectionItem item : items.values())
            assertTrue(opened, opened.contains("  file " + item.getFile() + "\n"));
    }
}
