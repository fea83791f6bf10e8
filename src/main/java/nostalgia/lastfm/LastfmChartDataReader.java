/*
 * Gathers the weekly track charts of one Last.fm user or group for a caller that shows progress.
 * On a background thread, read looks for the cached chart list in the shared LastfmData store. It
 * fetches the list again through LastfmQuery when the list is missing or more than a day old. It
 * then fetches each chart period not yet cached and collects every chart it obtains into data. The
 * store is written back at the end, so fetched charts are reused later. getCharts holds the full
 * result once the callback reports finished.
 */
package nostalgia.lastfm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import nostalgia.UserConfiguration;
import nostalgia.gui.IProgressRunnable;
import nostalgia.lastfm.model.Weeklychartlist;
import nostalgia.lastfm.model.Weeklytrackchart;

public class LastfmChartDataReader implements IProgressRunnable {

  /**
   * Either "user" or "group"; it also forms the prefix of the API method name.
   */
  private String type;

  private String who;

  /**
   * Charts collected by read, in the order of the chart list.
   */
  private List<Weeklytrackchart> data = new ArrayList<Weeklytrackchart>();

  /**
   * Reader for the Last.fm user name from the user configuration.
   */
  public static LastfmChartDataReader getDefaultInstance() {
    return new LastfmChartDataReader("user", UserConfiguration.getInstance()
        .getLastFmUsername());
  }

  public LastfmChartDataReader(String type, String who) {
    this.type = type;
    this.who = who;
  }

  public String getWho() {
    return who;
  }

  public String getType() {
    return type;
  }

  /**
   * A failed fetch of a single chart is printed and skipped, so data may hold fewer charts than
   * the list names.
   */
  protected void read(IProgressRunnable.IProgressCallback progressCallback) {
    Weeklychartlist chartlist = null;
    Iterator<Weeklychartlist> chartLists = LastfmData.getInstance().getData()
        .getWeeklychartlist().iterator();
    while (chartLists.hasNext()) {
      Weeklychartlist item = chartLists.next();
      // A cached list matches when its user, or for groups its group attribute, equals who; the
      // first match wins.
      if ((type.equals("user") && item.getUser() != null && item.getUser()
          .equals(who))
          || (type.equals("group") && item.getGroup() != null && item.getGroup()
              .equals(who))) {
        chartlist = item;
        break;
      }
    }
    // The list is refetched when none is cached, it has no stamp, or its stamp is older than this
    // moment yesterday; e.g. a list stamped two days ago is replaced.
    Calendar yesterday = Calendar.getInstance();
    yesterday.add(Calendar.DAY_OF_YEAR, -1);
    if (chartlist == null
        || chartlist.getUpdated() == null
        || chartlist.getUpdated() < yesterday.getTime().getTime()) {
      try {
        if (progressCallback != null)
          progressCallback.updateStatus("Reading chart list");
        Weeklychartlist newchartlist = LastfmQuery.queryWeeklychartlist(type,
            who);
        // The stamp is in epoch milliseconds, the same unit as the comparison above.
        newchartlist.setUpdated(new Date().getTime());
        // The old entry is removed rather than kept beside the new one, so each owner has one
        // cached list.
        if (chartlist != null) {
          LastfmData.getInstance().getData().getWeeklychartlist()
              .remove(chartlist);
        }
        chartlist = newchartlist;
        LastfmData.getInstance().getData().getWeeklychartlist().add(chartlist);
      }
      catch (LastfmNotFoundException e) {
        // The stale cached list, if any, stays in chartlist and is still read below.
        if (progressCallback != null)
          progressCallback.error("Last.fm " + type + " " + who + " not found");
      }
      catch (LastfmQueryException e) {
        if (progressCallback != null)
          progressCallback.error("Error reading " + type + " " + who
              + " chart list");
      }
    }
    if (chartlist != null) {
      Iterator<Weeklychartlist.Chart> it = chartlist.getChart().iterator();
      List<Weeklytrackchart> trackCharts = LastfmData.getInstance().getData()
          .getWeeklytrackchart();
      while (it.hasNext()) {
        Weeklytrackchart trackChart = null;
        Weeklychartlist.Chart chart = it.next();
        // Cached track charts are matched by owner and start time, so only unmatched periods cost
        // a network query.
        for (int i = 0; i < trackCharts.size(); i++) {
          if (((type.equals("user") && trackCharts.get(i).getUser() != null
              && trackCharts.get(i).getUser().equals(who))
              || (type.equals("group") && trackCharts.get(i).getGroup() != null
              && trackCharts.get(i).getGroup().equals(who)))
              && trackCharts.get(i).getFrom().equals(chart.getFrom())) {
            trackChart = trackCharts.get(i);
            break;
          }
        }
        if (trackChart == null) {
          try {
            // chart.getFrom is in Unix seconds and is converted for display by getDateFromChart.
            if (progressCallback != null)
              progressCallback.updateStatus("Reading chart "
                  + LastfmData.dateFormat.format(LastfmData
                      .getDateFromChart(chart.getFrom().longValue())));
            trackChart = LastfmQuery.queryWeeklytrackchart(type, who,
                chart.getFrom(), chart.getTo());
            // Adding the chart to the shared store lets the store call below persist it.
            trackCharts.add(trackChart);
          }
          catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (trackChart != null) {
          data.add(trackChart);
        }
      }
    }
    // The store is written even when nothing was fetched.
    try {
      LastfmData.getInstance().store();
    }
    catch (Exception e) {
      if (progressCallback != null)
        progressCallback.updateStatus("Error storing charts");
      e.printStackTrace();
    }
  }

  public List<Weeklytrackchart> getCharts() {
    return data;
  }

  @Override
  public void start(IProgressRunnable.IProgressCallback progressCallback) {
    // Returns at once; results arrive through the callback and getCharts.
    new ReaderThread(progressCallback).start();
  }

  protected class ReaderThread extends Thread {

    IProgressRunnable.IProgressCallback progressCallback;

    protected ReaderThread(
        IProgressRunnable.IProgressCallback progressCallback) {
      this.progressCallback = progressCallback;
    }

    @Override
    public void run() {
      // Any failure escaping read is reported as an error, and finished is still signalled
      // afterwards.
      try {
        read(progressCallback);
      }
      catch (Exception e) {
        progressCallback.error(e.getMessage());
      }
      progressCallback.finished();
    }
  }
}
