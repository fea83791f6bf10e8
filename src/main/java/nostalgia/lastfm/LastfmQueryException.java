/*
 * Checked failure of a Last.fm query, carrying an optional message or cause.
 */
package nostalgia.lastfm;

public class LastfmQueryException extends Exception {

  public LastfmQueryException() {
    super();
  }

  public LastfmQueryException(Exception child) {
    super(child);
  }

  public LastfmQueryException(String message) {
    super(message);
  }
}
