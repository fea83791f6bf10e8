package nostalgia.lastfm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für complex type weeklychartlist.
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
 *         &lt;element name="chart" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="from" type="{http://www.w3.org/2001/XMLSchema}unsignedLong" />
 *                 &lt;attribute name="to" type="{http://www.w3.org/2001/XMLSchema}unsignedLong" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="user" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="group" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="updated" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "weeklychartlist", propOrder = { "chart" })
public class Weeklychartlist {

  // One entry per chart week. Its from and to are passed unchanged to the track chart query.
  protected List<Chart> chart;
  // LastfmChartDataReader matches user when its type is "user" and group when it is "group".
  @XmlAttribute
  protected String user;
  @XmlAttribute
  protected String group;
  // Stamped locally in epoch milliseconds, while chart from and to are seconds. Null means never
  // stamped and forces a refresh.
  @XmlAttribute
  protected Long updated;

  /**
   * Gets the value of the chart property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the chart property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getChart().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link Chart }
   * 
   * 
   */
  public List<Chart> getChart() {
    // Created on first access, so an absent chart list reads as empty.
    if (chart == null) {
      chart = new ArrayList<Chart>();
    }
    return this.chart;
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
   * Ruft den Wert der updated-Eigenschaft ab.
   * 
   * @return possible object is {@link Long }
   * 
   */
  public Long getUpdated() {
    return updated;
  }

  /**
   * Legt den Wert der updated-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link Long }
   * 
   */
  public void setUpdated(Long value) {
    this.updated = value;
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
   *   &lt;complexContent>
   *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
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
  @XmlType(name = "")
  public static class Chart {

    /**
     * Compared with Weeklytrackchart.from using Long.equals to find a cached chart.
     */
    @XmlAttribute
    protected Long from;
    /**
     * Sent as the to parameter but not used when matching the cache.
     */
    @XmlAttribute
    protected Long to;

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

}
