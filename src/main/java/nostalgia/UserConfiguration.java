/*
 * Holds the user's preferences as a Properties map backed by configuration.properties in the user
 * data directory. One shared instance is created on the first getInstance call, and that call also
 * loads the file. Typed getters and setters read and write fixed keys, with defaults when a key is
 * unset. Setters change only memory until save writes the whole map back to the file.
 */
package nostalgia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * User configurable preferences.
 */
public class UserConfiguration extends Properties {
    public static final String LOCAL_COLLECTION_TYPE_DIRECTORY = "dir";

    private static UserConfiguration instance;

    public static synchronized UserConfiguration getInstance() {
        if (instance == null) {
            instance = new UserConfiguration();
        }
        return instance;
    }

    private File file;

    /**
     * Stored preferences are read here, so getters return saved values from the first getInstance
     * call on.
     */
    private UserConfiguration() {
        file = new File(SystemConfiguration.getInstance().getUserDataDirectory(), "configuration.properties");
        load();
    }

    public void load() {
        // When no file exists, the current in-memory values are kept untouched.
        if (file.exists()) {
            // Clearing first makes the map mirror the file instead of merging old keys with the
            // file's keys.
            super.clear();
            try (FileInputStream in = new FileInputStream(file)) {
                super.load(in);
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error reading user configuration.");
            }
        }
    }

    public void save() throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Overwrites the whole file with every key currently in the map.
            super.store(out, "");
        }
    }

    /**
     * False until the first save, so callers can use it to detect a first run.
     */
    public boolean exists() {
        return file.exists();
    }

    public String getLastFmUsername() {
        return getProperty("lastfm.username", "");
    }

    public void setLastFmUsername(String value) {
        setProperty("lastfm.username", value);
    }

    public String getLastFmPassword() {
        return getProperty("lastfm.password", "");
    }

    public void setLastFmPassword(String value) {
        setProperty("lastfm.password", value);
    }

    public String getLocalCollectionType() {
        // Falls back to "dir" when no type has been saved.
        return getProperty("collection.type", LOCAL_COLLECTION_TYPE_DIRECTORY);
    }

    public void setLocalCollectionType(String value) {
        setProperty("collection.type", value);
    }

    public String getLocalCollectionDirectory() {
        return getProperty("collection.dir", "");
    }

    public void setLocalCollectionDirectory(String value) {
        setProperty("collection.dir", value);
    }
}
