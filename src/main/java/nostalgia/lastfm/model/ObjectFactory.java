package nostalgia.lastfm.model;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the nostalgia.lastfm.model package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Create a new ObjectFactory that can be used to create new instances of
   * schema derived classes for package: nostalgia.lastfm.model
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link Track.Artist }
   * 
   */
  public Track.Artist createTrackArtist() {
    // Track.Artist is a separate class from the top-level Artist: an artist name as text plus an
    // mbid attribute.
    return new Track.Artist();
  }

  /**
   * Create an instance of {@link Lfm }
   * 
   */
  public Lfm createLfm() {
    // JAXBContext.newInstance with this package name finds the model through this @XmlRegistry
    // class.
    return new Lfm();
  }

  /**
   * Create an instance of {@link Weeklyartistchart }
   * 
   */
  public Weeklyartistchart createWeeklyartistchart() {
    // No other model field refers to Weeklyartistchart, so this method is what puts it in the
    // context.
    return new Weeklyartistchart();
  }

  /**
   * Create an instance of {@link Similarartist }
   * 
   */
  public Similarartist createSimilarartist() {
    // A class added to the model must get a create method here unless another bound class already
    // refers to it.
    return new Similarartist();
  }

  /**
   * Create an instance of {@link Track }
   * 
   */
  public Track createTrack() {
    return new Track();
  }

  /**
   * Create an instance of {@link Similarartists }
   * 
   */
  public Similarartists createSimilarartists() {
    // Similarartists is referred to by no other shown model field, so it too reaches the context
    // only through here.
    return new Similarartists();
  }

  /**
   * Create an instance of {@link Weeklychartlist }
   * 
   */
  public Weeklychartlist createWeeklychartlist() {
    return new Weeklychartlist();
  }

  /**
   * Create an instance of {@link Weeklytrackchart }
   * 
   */
  public Weeklytrackchart createWeeklytrackchart() {
    return new Weeklytrackchart();
  }

  /**
   * Create an instance of {@link Artist }
   * 
   */
  public Artist createArtist() {
    return new Artist();
  }

  /**
   * Create an instance of {@link Lfm.Error }
   * 
   */
  public Lfm.Error createLfmError() {
    return new Lfm.Error();
  }

  /**
   * Create an instance of {@link Weeklychartlist.Chart }
   * 
   */
  public Weeklychartlist.Chart createWeeklychartlistChart() {
    return new Weeklychartlist.Chart();
  }

}
