/*
 * Runs LastfmChartDataReader against a local LastfmStandIn server that reads a plays file written
 * in setUp. In that file, alice has three plays in the first week and one in the second, and bob
 * has one in the second. setUp points the program at the server through the nostalgia.lastfm.url
 * property, and tearDown stops the server. Some tests stop it early to show that answers then come
 * from data stored under the fresh home. The last test shifts the default time zone to check the
 * weekly start token.
 */
package nostalgia.lastfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import com.sun.net.httpserver.HttpServer;

import lastfm.LastfmStandIn;
import nostalgia.TestHome;
import nostalgia.gui.Progress;
import nostalgia.lastfm.model.Weeklychartlist;
import nostalgia.lastfm.model.Weeklytrackchart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Chart reading against the Last.fm stand-in on a free port of this machine.
 */
public class LastfmChartDataReaderTest {
    // a Thursday, where the stand-in's weeks start
    private static final long WEEK1 = 1790812800L;
    private static final long WEEK = 7 * 24 * 3600;

    private File home;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        home = TestHome.fresh("charts");
        File plays = new File(home, "plays.tsv");
        Files.write(plays.toPath(), String.join("\n",
                "alice\t" + (WEEK1 + 100) + "\tAlpha Band\tFirst Light",
                "alice\t" + (WEEK1 + 200) + "\tAlpha Band\tFirst Light",
                "alice\t" + (WEEK1 + 300) + "\tBeta Band\tSecond Wind",
                "alice\t" + (WEEK1 + WEEK + 50) + "\tBeta Band\tSecond Wind",
                "bob\t" + (WEEK1 + WEEK + 400) + "\tGamma\tNight Drive").getBytes(StandardCharsets.UTF_8));
        // Port 0 takes a free port, which getAddress reports back for the URL.
        server = LastfmStandIn.start(0, plays);
        System.setProperty("nostalgia.lastfm.url", "http://localhost:" + server.getAddress().getPort() + "/2.0/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void readsWeeklyChartsAndStoresThem() throws Exception {
        LastfmChartDataReader reader = new LastfmChartDataReader("user", "alice");
        assertEquals(List.of(), Progress.run(reader).errors);

        List<Weeklytrackchart> charts = reader.getCharts();
        // alice's plays span two weeks, so there are two charts, ordered by start.
        assertEquals(2, charts.size());
        assertEquals(Long.valueOf(WEEK1), charts.get(0).getFrom());
        assertEquals(Long.valueOf(WEEK1 + WEEK), charts.get(1).getFrom());
        assertEquals("First Light", charts.get(0).getTrack().get(0).getName());
        assertEquals("Alpha Band", charts.get(0).getTrack().get(0).getArtist().getValue());
        // First Light has two plays in week one and ranks before Second Wind's one play.
        assertEquals(2, charts.get(0).getTrack().get(0).getPlaycount());
        assertEquals(1, charts.get(0).getTrack().get(1).getPlaycount());
        assertEquals(1, charts.get(1).getTrack().size());

        int stored = 0;
        for (Weeklytrackchart chart : new LastfmData().getData().getWeeklytrackchart())
            stored += "alice".equals(chart.getUser()) ? chart.getTrack().size() : 0;
        // The three stored tracks are alice's two of week one plus one of week two.
        assertEquals(3, stored);
    }

    @Test
    public void secondReadWithinADayComesFromTheCache() throws Exception {
        // The server treats an owner as both a user and a group, so bob is found for both types.
        assertEquals(List.of(), Progress.run(new LastfmChartDataReader("user", "bob")).errors);
        assertEquals(List.of(), Progress.run(new LastfmChartDataReader("group", "bob")).errors);
        // With the server stopped, the reads below can only succeed from what the first two reads
        // stored.
        server.stop(0);

        LastfmChartDataReader user = new LastfmChartDataReader("user", "bob");
        LastfmChartDataReader group = new LastfmChartDataReader("group", "bob");
        assertEquals(List.of(), Progress.run(user).errors);
        assertEquals(List.of(), Progress.run(group).errors);
        assertEquals(1, user.getCharts().size());
        assertEquals(1, group.getCharts().size());
        assertEquals("Night Drive", group.getCharts().get(0).getTrack().get(0).getName());
    }

    @Test
    public void failuresAreReported() throws Exception {
        Progress unknown = Progress.run(new LastfmChartDataReader("user", "nobody"));
        // The server answers error 6 for an owner with no plays; the reader reports it as this
        // single message and still finishes.
        assertEquals(List.of("Last.fm user nobody not found"), unknown.errors);

        try {
            // The server knows only user and group methods, so this call gets error 3. It must
            // raise the general query exception, with a message that starts with the code, and not
            // the not-found one.
            LastfmQuery.queryWeeklychartlist("artist", "alice");
            fail("an unknown method is a failed answer");
        } catch (LastfmNotFoundException e) {
            fail("code 3 is not a not-found answer");
        } catch (LastfmQueryException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("3"));
        }

        server.stop(0);
        Progress unreachable = Progress.run(new LastfmChartDataReader("user", "carol"));
        // With no server, reading the chart list fails and is reported once.
        assertEquals(List.of("Error reading user carol chart list"), unreachable.errors);

        // a cached chart without a start time fails inside read; the reader still finishes
        Weeklychartlist cached = new Weeklychartlist();
        cached.setUser("dave");
        cached.setUpdated(System.currentTimeMillis());
        // updated is now, so the list counts as recent, and its one chart has no times set.
        cached.getChart().add(new Weeklychartlist.Chart());
        LastfmData.getInstance().getData().getWeeklychartlist().add(cached);
        Weeklytrackchart week = new Weeklytrackchart();
        week.setUser("dave");
        LastfmData.getInstance().getData().getWeeklytrackchart().add(week);
        // Exactly one error is reported, and Progress.run returning shows that finished was still
        // called.
        assertEquals(1, Progress.run(new LastfmChartDataReader("user", "dave")).errors.size());
    }

    @Test
    public void weeklyStartTokenIsSundayAtOnePmAtAnyHour() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // a zone where it is now the afternoon
            int offset = Math.floorMod(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 11 ? offset - 24 : offset)));
            Calendar start = Calendar.getInstance();
            // The token is taken as Unix seconds, hence the multiplication by 1000 for Calendar.
            start.setTimeInMillis(LastfmQuery.getWeeklyStartToken(0) * 1000);
            assertEquals(Calendar.SUNDAY, start.get(Calendar.DAY_OF_WEEK));
            assertEquals(13, start.get(Calendar.HOUR_OF_DAY));
        } finally {
            // The default zone is shared by the whole JVM, so it is restored even when an assert
            // fails.
            TimeZone.setDefault(zone);
        }
    }
}
