/*
 * Builds one shared JAXB context for the model package at class load and hands it out.
 */
package nostalgia.lastfm;

import javax.xml.bind.JAXBContext;

public class JaxbFactory {

  private static JAXBContext jc;

  static {
    try {
      jc = JAXBContext.newInstance("nostalgia.lastfm.model");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static JAXBContext getContext() {
    return jc;
  }
}
