package nostalgia.lastfm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für complex type weeklyartistchart.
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
 *         &lt;element ref="{}artist" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="user" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="group" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="from" type="{http://www.w3.org/2001/XMLSchema}unsignedLong" />
 *       &lt;attribute name="to" type="{http://www.w3.org/2001/XMLSchema}unsignedLong" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "weeklyartistchart", propOrder = { "artist" })
public class Weeklyartistchart {

  // Refers to the top-level Artist, each with optional chart position and play count.
  protected List<Artist> artist;
  // user and group are both optional attributes, so either may be null.
  @XmlAttribute
  protected String user;
  @XmlAttribute
  protected String group;
  // Long, though the schema says unsignedLong, so only values up to Long.MAX_VALUE read back.
  @XmlAttribute
  protected Long from;
  @XmlAttribute
  protected Long to;

  /**
   * Gets the value of the artist property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the artist property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getArtist().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link Artist }
   * 
   * 
   */
  public List<Artist> getArtist() {
    // Created on first access. Changes to the returned list stay in this object.
    if (artist == null) {
      artist = new ArrayList<Artist>();
    }
    return this.artist;
  }

  /**
   * Ruft den Wert der user-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUser() {
    return user;
  }

  /**
   * Legt den Wert der user-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setUser(String value) {
    this.user = value;
  }

  /**
   * Ruft den Wert der group-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getGroup() {
    return group;
  }

  /**
   * Legt den Wert der group-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setGroup(String value) {
    this.group = value;
  }

  /**
   * Ruft den Wert der from-Eigenschaft ab.
   * 
   * @return possible object is {@link Long }
   * 
   */
  public Long getFrom() {
    return from;
  }

  /**
   * Legt den Wert der from-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link Long }
   * 
   */
  public void setFrom(Long value) {
    this.from = value;
  }

  /**
   * Ruft den Wert der to-Eigenschaft ab.
   * 
   * @return possible object is {@link Long }
   * 
   */
  public Long getTo() {
    return to;
  }

  /**
   * Legt den Wert der to-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link Long }
   * 
   */
  public void setTo(Long value) {
    this.to = value;
  }

}
