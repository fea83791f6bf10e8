/*
 * Runs the collection scan on a copy of the test music folder under a fresh home, and checks both
 * the returned map and the dc store file the scan writes. Before each test, setUp copies the
 * resources tree and sets the collection directory. scan runs the reader through Progress and
 * requires that no error is reported. probe builds lookup keys that carry only artist and title.
 * The second test edits the store between two scans to show that an unchanged file is read back
 * from the store.
 */
package nostalgia.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import nostalgia.TestHome;
import nostalgia.UserConfiguration;
import nostalgia.gui.Progress;

import org.junit.Before;
import org.junit.Test;

/**
 * The collection scan on a copy of the test music folder: three tagged MP3 files and a text file.
 */
public class DirectoryCollectionReaderTest {
    private File music;
    private File store;

    @Before
    public void setUp() throws Exception {
        File home = TestHome.fresh("collection");
        music = new File(home, "music");
        Path from = Paths.get("src/test/resources/music");
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk yields the root first, so every folder is copied before the files inside
            // it. Copying a directory creates an empty one, and the root maps to music itself.
            for (Path path : (Iterable<Path>) paths::iterator)
                Files.copy(path, music.toPath().resolve(from.relativize(path).toString()));
        }
        UserConfiguration.getInstance().setLocalCollectionDirectory(music.getPath());
        store = new File(home, ".nostalgiafm/dc");
    }

    static Map<Object, DirectoryCollectionItem> scan() throws InterruptedException {
        DirectoryCollectionReader reader = new DirectoryCollectionReader();
        assertEquals(List.of(), Progress.run(reader).errors);
        return reader.getCollection();
    }

    /**
     * Lookups work with only artist and title set and with other letter case than the tags, as the
     * probes with alpha band and FIRST LIGHT show.
     */
    static DirectoryCollectionItem probe(String artist, String title) {
        DirectoryCollectionItem item = new DirectoryCollectionItem();
        item.setArtist(artist);
        item.setTitle(title);
        return item;
    }

    @Test
    public void scansTaggedFilesAndKeepsEveryFile() throws Exception {
        Map<Object, DirectoryCollectionItem> collection = scan();

        // Only the three MP3 files become map entries, yet the text file still gets a store line,
        // so there are four lines against three entries.
        assertEquals(3, collection.size());
        DirectoryCollectionItem first = collection.get(probe("alpha band", "FIRST LIGHT"));
        assertEquals(new File(music, "first-light.mp3").getPath(), first.getFile());
        assertEquals(1, first.getDuration());
        assertEquals(2, collection.get(probe("Beta Band", "Second Wind")).getDuration());
        DirectoryCollectionItem nested = collection.get(probe("Gamma", "Night Drive"));
        assertEquals(new File(music, "more/night-drive.mp3").getPath(), nested.getFile());
        assertEquals(3, nested.getDuration());

        List<String> stored = Files.readAllLines(store.toPath(), StandardCharsets.UTF_8);
        assertEquals(4, stored.size());
        // A non-media file is stored as its path, a tab, and its modification time.
        assertTrue(stored.contains(new File(music, "readme.txt").getPath() + "\t" + new File(music, "readme.txt").lastModified()));
    }

    @Test
    public void rescanDropsDeletedFilesAndKeepsUnchangedOnes() throws Exception {
        scan();
        // an unchanged file is taken from the store as it stands there, without reading its tags
        String firstLight = new File(music, "first-light.mp3").getPath();
        List<String> stored = Files.readAllLines(store.toPath(), StandardCharsets.UTF_8);
        // Only the title of that one line changes; if the scan read the tags again, the lookup by
        // Stored Title below would fail.
        stored.replaceAll(line -> line.startsWith(firstLight + "\t") ? line.replace("First Light", "Stored Title") : line);
        Files.write(store.toPath(), stored, StandardCharsets.UTF_8);
        new File(music, "readme.txt").delete();
        new File(music, "second-wind.mp3").delete();

        Map<Object, DirectoryCollectionItem> collection = scan();

        // After two deletions, one media file and one text file, both the map and the store drop
        // to two.
        assertEquals(2, collection.size());
        assertNull(collection.get(probe("Beta Band", "Second Wind")));
        assertEquals(firstLight, collection.get(probe("Alpha Band", "Stored Title")).getFile());
        assertEquals(2, Files.readAllLines(store.toPath(), StandardCharsets.UTF_8).size());
    }
}
