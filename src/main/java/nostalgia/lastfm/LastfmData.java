/*
 * Holds the single in-memory Lfm document that caches chart lists and track charts. It loads the
 * document from the file "lfm" in the user data directory on first request and writes it back on
 * store. Callers change the live lists returned by getData and then call store.
 */
package nostalgia.lastfm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.JAXBException;

import nostalgia.SystemConfiguration;
import nostalgia.lastfm.model.Lfm;

public class LastfmData {

  private static final String STORE = "lfm";

  public static SimpleDateFormat dateFormat = new SimpleDateFormat(
      "yyyy-MMM-dd");

  private static LastfmData instance;

  /**
   * Synchronized so that concurrent first callers share one instance.
   */
  public static synchronized LastfmData getInstance() {
    if (instance == null) {
      instance = new LastfmData();
    }
    return instance;
  }

  private Lfm data = new Lfm();

  /**
   * A missing or unreadable file leaves the empty Lfm in place.
   */
  protected LastfmData() {
    try {
      load();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public Lfm getData() {
    return data;
  }

  protected void load() throws IOException, JAXBException {
    File f = new File(
        SystemConfiguration.getInstance().getUserDataDirectory(),
        STORE);
    if (f.exists()) {
      data = (Lfm) JaxbFactory.getContext().createUnmarshaller().unmarshal(f);
    }
  }

  public void store() throws IOException, JAXBException {
    File f = new File(
        SystemConfiguration.getInstance().getUserDataDirectory(),
        STORE);
    JaxbFactory.getContext().createMarshaller().marshal(data, f);
  }

  /**
   * Chart bounds are Unix seconds; e.g. 1228046400 becomes 1228046400000 ms.
   */
  public static Date getDateFromChart(long value) {
    return new Date(value * 1000);
  }

  public static void main(String[] argv) {
    System.out.println(getDateFromChart(1228046400));
    System.out.println(getDateFromChart(1228651200));
  }
}
