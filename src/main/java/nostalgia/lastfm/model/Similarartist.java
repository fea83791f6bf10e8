package nostalgia.lastfm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für complex type similarartist.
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
 *         &lt;element name="match" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "similarartist", propOrder = { "name", "match" })
public class Similarartist {

  // name and match are plain fields with no required flag, so either may read as null.
  protected String name;
  // Float, so an absent match reads as null and not 0.
  protected Float match;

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
   * Ruft den Wert der match-Eigenschaft ab.
   * 
   * @return possible object is {@link Float }
   * 
   */
  public Float getMatch() {
    return match;
  }

  /**
   * Legt den Wert der match-Eigenschaft fest.
   * 
   * @param value
   *          allowed object is {@link Float }
   * 
   */
  public void setMatch(Float value) {
    this.match = value;
  }

}
