package nostalgia.collection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import nostalgia.SystemConfiguration;
import nostalgia.UserConfiguration;
import nostalgia.gui.IProgressRunnable;

import org.tritonus.share.sampled.file.TAudioFileFormat;

/**
 * Reads the local music collection from disk based on user configuration.
 * The collection is reported as a Map keyed by items that compare by artist
 * and track name ignoring case, so they can easily be compared with Last.fm items.
 */
public class DirectoryCollectionReader implements IProgressRunnable {
    private static final String STORE = "dc";

    /**
     * Each item is both key and value. Items compare by artist and title ignoring case, so two
     * files with the same tags share one entry.
     */
    private Map<Object, DirectoryCollectionItem> collection = new HashMap<Object, DirectoryCollectionItem>();

	public Map<Object, DirectoryCollectionItem> getCollection() {
		return collection;
	}

    private void read() throws IOException {
        read(null);
    }
    
	/**
	 * The order matters. load seeds collection from the store, and the walk refreshes changed
	 * files and removes every file it sees from storedFiles. Whatever is still in storedFiles then
	 * leaves collection, unless a file seen this run has the same tags, and the store is rewritten
	 * with only the files seen this run.
	 */
	private void read(IProgressRunnable.IProgressCallback progressCallback) throws IOException {
        File root = new File(UserConfiguration.getInstance().getLocalCollectionDirectory());

        Map<String, DirectoryCollectionItem> storedFiles = load();
        Map<String, DirectoryCollectionItem> collectionFiles = new HashMap<String, DirectoryCollectionItem>();

        read(root, storedFiles, collectionFiles, progressCallback);

        // whatever is left in storedFiles no longer exists on disk
        Iterator<DirectoryCollectionItem> it = storedFiles.values().iterator();
        while (it.hasNext()) {
            DirectoryCollectionItem gone = it.next();
            // only media items are in collection, and only they can be hashed
            if (gone.isMedia()) {
                collection.remove(gone);
                // a file with the same tags that is still there keeps the entry
                for (DirectoryCollectionItem kept : collectionFiles.values())
                    if (gone.equals(kept))
                        collection.put(kept, kept);
            }
        }

        store(collectionFiles);
    }

    /**
     * Recurses depth-first. Every regular file, audio or not, ends up in collectionFiles, so its
     * timestamp is remembered and an unchanged file is not opened again next run.
     */
    private void read(File node, Map<String, DirectoryCollectionItem> storedFiles, Map<String, DirectoryCollectionItem> collectionFiles, IProgressCallback progressCallback) {
        if (node.isDirectory()) {
            // null when the directory can't be listed; then it is passed over like an empty one
            File[] files = node.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                read(files[i], storedFiles, collectionFiles, progressCallback);
            }
        } else {
            DirectoryCollectionItem oldItem = storedFiles.get(node.getAbsolutePath());
            DirectoryCollectionItem item = oldItem != null ? oldItem : new DirectoryCollectionItem();

            if (oldItem == null) {
                item.setFile(node.getAbsolutePath());
            }

            // Tags are re-read only when the file changed after the stored timestamp. A new item
            // starts at 0, so it is always read.
            if (node.lastModified() > item.getLastUpdate()) {
                item.setLastUpdate(node.lastModified());

                try {
                    AudioFileFormat baseFileFormat = AudioSystem.getAudioFileFormat(node);
                    if (baseFileFormat instanceof TAudioFileFormat) {
                        Map properties = ((TAudioFileFormat) baseFileFormat).properties();
                        // The old entry is found by the old tags, so it leaves before they change.
                        if (oldItem != null && oldItem.isMedia()) {
                            collection.remove(oldItem);
                        }
                        item.setArtist((String) properties.get("author"));
                        item.setTitle((String) properties.get("title"));
                        // The duration property is in microseconds and is stored in seconds, so
                        // 215000000 becomes 215.
                        item.setDuration((Long) properties.get("duration") / 1000000L);

                        collection.put(item, item);
                    }
                } catch (Exception e) {
                    // don't do anything - unrecognised file type
                }

            }

            // Marks the file as still present, so the sweep in read keeps it, and records it for
            // the rewritten store.
            storedFiles.remove(item.getFile());
            collectionFiles.put(item.getFile(), item);
            if (progressCallback!=null){
            	progressCallback.updateStatus(collectionFiles.size() + " files scanned"); 
            }
        }
    }

    /**
     * Replaces the whole store file, writing one toString line per file in UTF-8.
     */
    public void store(Map<String, DirectoryCollectionItem> files) throws IOException {
        Iterator<DirectoryCollectionItem> it = files.values().iterator();

        File file = new File(SystemConfiguration.getInstance().getUserDataDirectory(), STORE);
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), "UTF8");
        while (it.hasNext()) {
            writer.write(it.next().toString());
            writer.write("\n");
        }
        writer.close();
    }

    /**
     * Also puts stored media items into collection, so unchanged files need no tag read. Returns
     * every stored entry, keyed by absolute path.
     */
    public Map<String, DirectoryCollectionItem> load() throws IOException {
        Map<String, DirectoryCollectionItem> files = new HashMap<String, DirectoryCollectionItem>();

        File file = new File(SystemConfiguration.getInstance().getUserDataDirectory(), STORE);

        if (file.exists()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
            String line;
            while ((line = reader.readLine()) != null) {
                DirectoryCollectionItem item = DirectoryCollectionItem.parse(line);
                files.put(item.getFile(), item);
                if (item.isMedia()) {
                    collection.put(item, item);
                }
            }
            reader.close();
        }

        return files;
    }

	public void start(IProgressRunnable.IProgressCallback progressCallback) {
		new ReaderThread(progressCallback).start();
	}

	/**
	 * Scans away from the caller's thread. The callback methods are called from this thread, not
	 * the Swing event thread.
	 */
	protected class ReaderThread extends Thread {
        IProgressRunnable.IProgressCallback progressCallback;
		protected ReaderThread(IProgressRunnable.IProgressCallback progressCallback){
			super();
			this.progressCallback = progressCallback;
		}
		public void run() {
			try{
				read(progressCallback);
			}catch (Exception e) {
				progressCallback.error(e.getMessage());
			}
			progressCallback.finished();
			
		}
	}
	
	
    public static void main(String[] args) throws Exception {
        DirectoryCollectionReader reader = new DirectoryCollectionReader();
        reader.read();
    }
}
