/*
 * Sends Last.fm web service calls over HTTP GET and turns the XML reply into the Lfm model. The
 * typed methods build a method name and parameter pairs. The two-argument query turns these into a
 * URL with the configured base and API key. The one-argument query sends the request, checks the
 * HTTP status and the service error code, and unmarshals with the shared JAXB context. Requests
 * run one at a time, spaced RATE_LIMIT ms apart, measured from the end of the previous one.
 */
package nostalgia.lastfm;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;

import nostalgia.SystemConfiguration;
import nostalgia.lastfm.model.Lfm;
import nostalgia.lastfm.model.Weeklychartlist;
import nostalgia.lastfm.model.Weeklytrackchart;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;

public class LastfmQuery {

  /**
   * Minimum gap in milliseconds between requests; at 0 there is never a wait.
   */
  private static long RATE_LIMIT = 0;

  private static int HTTP_CLIENT_CONNECTION_TIMEOUT = 120000;

  private static int HTTP_CLIENT_SO_TIMEOUT = 120000;

  /**
   * End time of the last request, set even when that request fails and guarded by the synchronized
   * query.
   */
  private static Date lastQuery = new Date(0);

  /**
   * @param weekago
   *          number of two weeks periods to go in the past
   * @return chart date
   */
  public static long getWeeklyStartToken(int weekago) {
    // Steps back 14 days for each weekago, moves to Sunday 13:00:00.000 of that calendar week in
    // the default zone and locale, and returns Unix seconds.
    Calendar date = Calendar.getInstance();
    date.add(Calendar.DAY_OF_YEAR, -14 * weekago);
    date.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    date.set(Calendar.HOUR_OF_DAY, 13);
    date.set(Calendar.MINUTE, 0);
    date.set(Calendar.SECOND, 0);
    date.set(Calendar.MILLISECOND, 0);
    return date.getTime().getTime() / 1000;
  }

  public static Weeklychartlist queryUserWeeklychartlist(String user)
      throws LastfmQueryException {
    return queryWeeklychartlist("user", user);
  }

  public static Weeklychartlist queryWeeklychartlist(String type, String who)
      throws LastfmQueryException {
    // The first chart list of the reply is taken; type is both the method prefix and the parameter
    // name, e.g. method=user.getWeeklyChartList&user=name.
    return query(type + ".getWeeklyChartList", new String[] { type, who })
        .getWeeklychartlist().get(0);
  }

  public static Weeklytrackchart queryUserWeeklytrackchart(String user,
      long from, long to) throws LastfmQueryException {
    return queryWeeklytrackchart("user", user, from, to);
  }

  public static Weeklytrackchart queryWeeklytrackchart(String type, String who,
      long from, long to) throws LastfmQueryException {
    return query(
        type + ".getWeeklyTrackChart",
        new String[] { type, who, "from", Long.toString(from), "to",
            Long.toString(to) }).getWeeklytrackchart().get(0);
  }

  protected static Lfm query(String method, String[] params)
      throws LastfmQueryException {
    try {
      String url = SystemConfiguration.getInstance().getLastfmApiUrl()
          + "?method=" + method;
      // params must hold name, value pairs; ++i steps to the value, and only the value is
      // URL-encoded as UTF-8.
      for (int i = 0; i < params.length; i++) {
        url += "&" + params[i] + "=";
        url += URLEncoder.encode(params[++i], "UTF-8");
      }
      url += "&api_key=" + SystemConfiguration.getInstance().getLastfmApiKey();
      return query(url);
    }
    catch (UnsupportedEncodingException e) {
      throw new LastfmQueryException(e);
    }
  }

  protected static synchronized Lfm query(String url)
      throws LastfmQueryException {
    try {
      // E.g. with RATE_LIMIT 1000 and the last request ending 300 ms ago, the wait is 700 ms.
      long wait = RATE_LIMIT - (new Date().getTime() - lastQuery.getTime());
      if (wait > 0) {
        Thread.sleep(wait);
      }

      HttpMethod method = new GetMethod(url);
      int result = getHttpClient().executeMethod(method);
      // 400 and 404 both map to not found, so callers can tell an unknown owner from other
      // failures.
      if (result == 404 || result == 400)
        throw new LastfmNotFoundException();
      if (result != 200)
        throw new LastfmQueryException("result " + result);

      Lfm response = (Lfm) JaxbFactory.getContext().createUnmarshaller()
          .unmarshal(method.getResponseBodyAsStream());
      // A 200 reply can still carry a non-ok status with an error element.
      if (!response.getStatus().equals("ok")) {
        if (response.getError().getCode() == 6) {
          // error code 6 is reported as not found
          throw new LastfmNotFoundException();
        }
        else {
          throw new LastfmQueryException(response.getError().getCode()
              + response.getError().getValue());
        }
      }
      return response;
    }
    catch (LastfmQueryException e) {
      throw e;
    }
    catch (Exception e) {
      throw new LastfmQueryException(e);
    }
    finally {
      lastQuery = new Date();
    }
  }

  /**
   * Each request gets a new client with 120-second connect and read timeouts.
   */
  protected static HttpClient getHttpClient() {
    HttpClient httpClient = new HttpClient();
    httpClient.getHttpConnectionManager().getParams()
        .setConnectionTimeout(HTTP_CLIENT_CONNECTION_TIMEOUT);
    httpClient.getHttpConnectionManager().getParams()
        .setSoTimeout(HTTP_CLIENT_SO_TIMEOUT);
    return httpClient;
  }

  public static void main(String[] argv) throws LastfmQueryException {
    Weeklychartlist chartlist = queryWeeklychartlist("user", "slkemfksfsefde");
    chartlist.toString();
  }
}
