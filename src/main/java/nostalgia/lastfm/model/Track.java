package nostalgia.lastfm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java-Klasse für complex type track.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="artist">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="mbid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mbid" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="playcount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="url" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="rank" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "track", propOrder = { "artist", "name", "mbid", "playcount",
    "url" })
public class Track {

  // required only marks the schema. The unmarshaller in LastfmQuery sets no schema, so absent
  // elements still read as null.
  @XmlElement(required = true)
  protected Track.Artist artist;
  @XmlElement(required = true)
  protected String name;
  @XmlElement(required = true)
  protected String mbid;
  // Primitive int: an absent element reads as 0 and is always written back.
  protected int playcount;
  @XmlElement(required = true)
  protected String url;
  // rank is kept as text (anySimpleType), so numeric order needs parsing.
  @XmlAttribute
  @XmlSchemaType(name = "anySimpleType")
  protected String rank;

  /**
   * Ruft den Wert der artist-Eigenschaft ab.
   * 
   * @return possible object is {@link Track.Artist }
   * 
   */
  public Track.Artist getArtist() {
    return artist;
  }

  /**
   * Legt den Wert der artist-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link Track.Artist }
   * 
   */
  public void setArtist(Track.Artist value) {
    this.artist = value;
  }

  /**
   * Ruft den Wert der name-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getName() {
    return name;
  }

  /**
   * Legt den Wert der name-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Ruft den Wert der mbid-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getMbid() {
    return mbid;
  }

  /**
   * Legt den Wert der mbid-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setMbid(String value) {
    this.mbid = value;
  }

  /**
   * Ruft den Wert der playcount-Eigenschaft ab.
   * 
   */
  public int getPlaycount() {
    return playcount;
  }

  /**
   * Legt den Wert der playcount-Eigenschaft fest.
   * 
   */
  public void setPlaycount(int value) {
    this.playcount = value;
  }

  /**
   * Ruft den Wert der url-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUrl() {
    return url;
  }

  /**
   * Legt den Wert der url-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setUrl(String value) {
    this.url = value;
  }

  /**
   * Ruft den Wert der rank-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getRank() {
    return rank;
  }

  /**
   * Legt den Wert der rank-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setRank(String value) {
    this.rank = value;
  }

  /**
   * <p>
   * Java-Klasse für anonymous complex type.
   * 
   * <p>
   * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
   * Klasse enthalten ist.
   * 
   * <pre>
   * &lt;complexType>
   *   &lt;simpleContent>
   *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
   *       &lt;attribute name="mbid" type="{http://www.w3.org/2001/XMLSchema}string" />
   *     &lt;/extension>
   *   &lt;/simpleContent>
   * &lt;/complexType>
   * </pre>
   * 
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "value" })
  public static class Artist {

    // The artist name is the element's text content.
    @XmlValue
    protected String value;
    // Attribute, so it may be null even when the name is set.
    @XmlAttribute
    protected String mbid;

    /**
     * Ruft den Wert der value-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
      return value;
    }

    /**
     * Legt den Wert der value-Eigenschaft fest.
     * 
     * @param value
     *          allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
      this.value = value;
    }

    /**
     * Ruft den Wert der mbid-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMbid() {
      return mbid;
    }

    /**
     * Legt den Wert der mbid-Eigenschaft fest.
     * 
     * @param value
     *          allowed object is {@link String }
     * 
     */
    public void setMbid(String value) {
      this.mbid = value;
    }

  }

}
