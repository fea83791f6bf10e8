package nostalgia.lastfm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für complex type artist.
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
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mbid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="chartposition" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="playcount" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="reach" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="url" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "artist", propOrder = { "name", "mbid", "chartposition",
    "playcount", "reach", "url" })
public class Artist {

  // Fields are bound directly, so a field's name is its element name. Renaming one changes the XML
  // and stops stored files from reading back. propOrder must list every field.
  @XmlElement(required = true)
  protected String name;
  // Only name is marked required. The other elements may be absent and then stay null.
  protected String mbid;
  // Integer wrappers let an absent element read as null instead of 0.
  protected Integer chartposition;
  protected Integer playcount;
  protected Integer reach;
  // Kept as text, without parsing.
  protected String url;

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
   * Ruft den Wert der chartposition-Eigenschaft ab.
   * 
   * @return possible object is {@link Integer }
   * 
   */
  public Integer getChartposition() {
    return chartposition;
  }

  /**
   * Legt den Wert der chartposition-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link Integer }
   * 
   */
  public void setChartposition(Integer value) {
    this.chartposition = value;
  }

  /**
   * Ruft den Wert der playcount-Eigenschaft ab.
   * 
   * @return possible object is {@link Integer }
   * 
   */
  public Integer getPlaycount() {
    return playcount;
  }

  /**
   * Legt den Wert der playcount-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link Integer }
   * 
   */
  public void setPlaycount(Integer value) {
    this.playcount = value;
  }

  /**
   * Ruft den Wert der reach-Eigenschaft ab.
   * 
   * @return possible object is {@link Integer }
   * 
   */
  public Integer getReach() {
    return reach;
  }

  /**
   * Legt den Wert der reach-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link Integer }
   * 
   */
  public void setReach(Integer value) {
    this.reach = value;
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

}
