/*
 * Holds one scanned file: its path and last-modified time, plus artist, title and duration when
 * audio tags were read. toString and parse convert to and from one tab-separated line. equals and
 * hashCode use only artist and title, ignoring case, so a scanned item can match another item or a
 * Track with the same tags.
 */
package nostalgia.collection;

import nostalgia.lastfm.model.Track;

/**
 * Represents a track found on disk.
 */
public class DirectoryCollectionItem {
    private String artist;
    private String title;
    private long duration;
    private String file;
    private long lastUpdate;

    /**
     * Artist is set only when tags were read, so a null artist marks a file that is not media.
     */
    public boolean isMedia() {
        return artist != null;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * Calls methods on artist and title, so it is only meaningful for media items; lowercasing
     * both keeps equal-ignoring-case items in the same bucket.
     */
    @Override
    public int hashCode() {
        return getArtist().toLowerCase().hashCode() + getTitle().toLowerCase().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DirectoryCollectionItem) {
            return getArtist().equalsIgnoreCase(((DirectoryCollectionItem) obj).getArtist()) && getTitle().equalsIgnoreCase(((DirectoryCollectionItem) obj).getTitle());
        } else if (obj instanceof Track) {
            // Matches a Track by its artist value and track name, ignoring case.
            return getArtist().equalsIgnoreCase(((Track) obj).getArtist().getValue()) && getTitle().equalsIgnoreCase(((Track) obj).getName());
        } else {
            return false;
        }
    }

    /**
     * Writes "file, lastUpdate" for non-media and adds "artist, title, duration" for media,
     * tab-separated; e.g. a media item gives "a.mp3\t1500\tX\tY\t215".
     */
    public String toString() {
        StringBuffer text = new StringBuffer();
        text.append(getFile());
        text.append("\t");
        text.append(getLastUpdate());

        if (isMedia()) {
            text.append("\t");
            text.append(getArtist());
            text.append("\t");
            text.append(getTitle());
            text.append("\t");
            text.append(getDuration());
        }

        return text.toString();
    }

    /**
     * Reverses toString: "a.mp3\t1500" gives a non-media item, while "a.mp3\t1500\tX\tY\t215"
     * gives artist X, title Y and duration 215.
     */
    public static DirectoryCollectionItem parse(String item) {
        String[] parts = item.split("\t");

        DirectoryCollectionItem parsedItem = new DirectoryCollectionItem();

        int i = 0;

        parsedItem.setFile(parts[i++]);
        parsedItem.setLastUpdate(Long.parseLong(parts[i++]));

        // A third field only appears for media items, so its presence decides whether tags are
        // read.
        if (i < parts.length) {
            parsedItem.setArtist(parts[i++]);
            parsedItem.setTitle(parts[i++]);
            parsedItem.setDuration(Long.parseLong(parts[i++]));
        }

        return parsedItem;
    }
}
