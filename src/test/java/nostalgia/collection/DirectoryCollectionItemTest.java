/*
 * Checks that tab-separated store lines parse into items and print back unchanged. A five-field
 * line with artist, title and duration counts as media. A two-field line with only path and time
 * does not, and it has no title.
 */
package nostalgia.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The line format of the collection store, dc.
 */
public class DirectoryCollectionItemTest {
    @Test
    public void storeLinesReadBackAsWritten() {
        // The field order, as the getters below read it, is path, last update, artist, title,
        // duration.
        DirectoryCollectionItem media = DirectoryCollectionItem.parse("/m/a.mp3\t1200\tArtist\tTitle\t215");
        assertTrue(media.isMedia());
        assertEquals("/m/a.mp3", media.getFile());
        assertEquals(1200, media.getLastUpdate());
        assertEquals("Artist", media.getArtist());
        assertEquals("Title", media.getTitle());
        assertEquals(215, media.getDuration());
        assertEquals("/m/a.mp3\t1200\tArtist\tTitle\t215", media.toString());

        DirectoryCollectionItem other = DirectoryCollectionItem.parse("/m/notes.txt\t900");
        assertFalse(other.isMedia());
        assertNull(other.getTitle());
        assertEquals("/m/notes.txt\t900", other.toString());
    }
}
