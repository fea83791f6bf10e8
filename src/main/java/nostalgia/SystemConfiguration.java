package nostalgia;

import java.io.File;

/**
 * Global non-user configuration values for Nostalgia.fm.
 *
 */
public class SystemConfiguration {
    private static SystemConfiguration instance;

	public static synchronized SystemConfiguration getInstance() {
		if (instance == null) {
			instance = new SystemConfiguration();
		}
		return instance;
	}

	private SystemConfiguration() {
	}

    /**
     * Resolves to .nostalgiafm under the user's home directory, creating it on first use so
     * callers can write files straight into it.
     */
    public File getUserDataDirectory() {
        File userDataDirectory = new File(System.getProperty("user.home"), ".nostalgiafm");
        if (!userDataDirectory.exists()) {
            userDataDirectory.mkdirs();
        }
        return userDataDirectory;
    }

    public String getLastfmApiKey() {
        return "YOUR_LASTFM_API_KEY";
    }

    /**
     * The Last.fm web service address, from the system property nostalgia.lastfm.url when it is set.
     */
    public String getLastfmApiUrl() {
        return System.getProperty("nostalgia.lastfm.url", "http://ws.audioscrobbler.com/2.0/");
    }
}
