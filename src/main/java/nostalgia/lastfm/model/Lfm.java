package nostalgia.lastfm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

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
 *       &lt;sequence>
 *         &lt;element ref="{}weeklychartlist" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}weeklytrackchart" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="error" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="code" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="status" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "weeklychartlist", "weeklytrackchart",
    "error" })
@XmlRootElement(name = "lfm")
public class Lfm {

  // Root element <lfm> for both API responses and the local cache file. LastfmQuery checks status
  // and error, and LastfmData keeps the two lists.
  protected List<Weeklychartlist> weeklychartlist;
  protected List<Weeklytrackchart> weeklytrackchart;
  // Expected only when status is not "ok". LastfmQuery reads its code and text then.
  protected Lfm.Error error;
  // LastfmQuery accepts a response only when this equals "ok".
  @XmlAttribute
  protected String status;

  /**
   * Gets the value of the weeklychartlist property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the weeklychartlist property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getWeeklychartlist().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Weeklychartlist }
   * 
   * 
   */
  public List<Weeklychartlist> getWeeklychartlist() {
    // Null until first asked for. After that the live list is returned, so adding to it changes
    // what is stored.
    if (weeklychartlist == null) {
      weeklychartlist = new ArrayList<Weeklychartlist>();
    }
    return this.weeklychartlist;
  }

  /**
   * Gets the value of the weeklytrackchart property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the weeklytrackchart property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getWeeklytrackchart().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Weeklytrackchart }
   * 
   * 
   */
  public List<Weeklytrackchart> getWeeklytrackchart() {
    // Same lazy creation. LastfmChartDataReader adds fetched charts straight to this list.
    if (weeklytrackchart == null) {
      weeklytrackchart = new ArrayList<Weeklytrackchart>();
    }
    return this.weeklytrackchart;
  }

  /**
   * Ruft den Wert der error-Eigenschaft ab.
   * 
   * @return possible object is {@link Lfm.Error }
   * 
   */
  public Lfm.Error getError() {
    return error;
  }

  /**
   * Legt den Wert der error-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link Lfm.Error }
   * 
   */
  public void setError(Lfm.Error value) {
    this.error = value;
  }

  /**
   * Ruft den Wert der status-Eigenschaft ab.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getStatus() {
    return status;
  }

  /**
   * Legt den Wert der status-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setStatus(String value) {
    this.status = value;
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
   *       &lt;attribute name="code" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
   *     &lt;/extension>
   *   &lt;/simpleContent>
   * &lt;/complexType>
   * </pre>
   * 
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "value" })
  public static class Error {

    // The error text is the element content, and code is an attribute. code stays null when the
    // attribute is absent.
    @XmlValue
    protected String value;
    @XmlAttribute
    protected Integer code;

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
     * Ruft den Wert der code-Eigenschaft ab.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCode() {
      return code;
    }

    /**
     * Legt den Wert der code-Eigenschaft fest.
     * 
     * @param value
     *          allowed object is {@link Integer }
     * 
     */
    public void setCode(Integer value) {
      this.code = value;
    }

  }

}
