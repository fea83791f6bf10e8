/*
 * Thrown for HTTP 400 or 404 and for service error code 6.
 */
package nostalgia.lastfm;

public class LastfmNotFoundException extends LastfmQueryException {

}
