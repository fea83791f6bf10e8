/*
 * Serves the chart-list and weekly track-chart methods for users and groups from a tab-separated
 * plays file, which it reads again on every request, and answers each request with HTTP 200 and
 * XML.
 */
package lastfm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Last.fm web API, which no machine here reaches: a small local HTTP server that
 * answers the four chart methods LastfmQuery sends, computed from a data file of plays. Each line
 * of the file is one play, tab-separated: owner name, Unix time in seconds, artist, track title.
 * Owners serve as both users and groups.
 *
 * Start it with: LastfmStandIn PORT PLAYS_FILE, then point the program at
 * http://localhost:PORT/2.0/ with -Dnostalgia.lastfm.url.
 */
public class LastfmStandIn implements HttpHandler {
    private static final long WEEK = 7 * 24 * 3600;

    private final File plays;

    public LastfmStandIn(File plays) {
        this.plays = plays;
    }

    /**
     * Serves on the given port of this machine; port 0 takes a free one (see getAddress).
     */
    public static HttpServer start(int port, File plays) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new LastfmStandIn(plays));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Last.fm stand-in at http://localhost:" + server.getAddress().getPort() + "/2.0/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                String[] pair = param.split("=", 2);
                params.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
            }
        }
        byte[] body = answer(params).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String answer(Map<String, String> params) throws IOException {
        // Only the presence of api_key is checked here; Last.fm also rejects a key it has not
        // issued, with error 10.
        if (!params.containsKey("api_key"))
            return error(10, "Invalid API key - You must be granted a valid key by last.fm");
        String method = params.get("method") == null ? "" : params.get("method");
        String type = method.startsWith("user.") ? "user" : method.startsWith("group.") ? "group" : null;
        boolean chartList = method.equals(type + ".getWeeklyChartList");
        if (type == null || !(chartList || method.equals(type + ".getWeeklyTrackChart")))
            return error(3, "Invalid Method - No method with that name in this package");

        String owner = params.get(type);
        List<String[]> owned = new ArrayList<String[]>();
        for (String line : Files.readAllLines(plays.toPath(), StandardCharsets.UTF_8)) {
            String[] play = line.split("\t");
            if (play.length == 4 && play[0].equals(owner))
                owned.add(play);
        }
        if (owned.isEmpty())
            return error(6, "No " + type + " with that name was found");

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<lfm status=\"ok\">\n");
        String ownerAttribute = type + "=\"" + escape(owner) + "\"";
        if (chartList) {
            long first = Long.MAX_VALUE, last = Long.MIN_VALUE;
            for (String[] play : owned) {
                first = Math.min(first, Long.parseLong(play[1]));
                last = Math.max(last, Long.parseLong(play[1]));
            }
            xml.append("<weeklychartlist ").append(ownerAttribute).append(">\n");
            // Weeks here are whole multiples of seven days from the Unix epoch, which fall on
            // Thursdays; Last.fm's own chart weeks start on Sundays.
            for (long from = first - first % WEEK; from <= last; from += WEEK)
                xml.append("<chart from=\"").append(from).append("\" to=\"").append(from + WEEK).append("\"/>\n");
            xml.append("</weeklychartlist>\n");
        } else {
            // Here from and to are required; Last.fm treats them as optional and then gives the
            // most recent week.
            long from = Long.parseLong(params.get("from"));
            long to = Long.parseLong(params.get("to"));
            // play counts by artist and title, kept in order of first play
            Map<List<String>, Integer> counts = new LinkedHashMap<List<String>, Integer>();
            for (String[] play : owned) {
                long time = Long.parseLong(play[1]);
                if (from <= time && time < to)
                    counts.merge(List.of(play[2], play[3]), 1, Integer::sum);
            }
            List<Map.Entry<List<String>, Integer>> ranked = new ArrayList<Map.Entry<List<String>, Integer>>(counts.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            xml.append("<weeklytrackchart ").append(ownerAttribute).append(" from=\"").append(from).append("\" to=\"").append(to).append("\">\n");
            int rank = 0;
            for (Map.Entry<List<String>, Integer> track : ranked) {
                String artist = track.getKey().get(0);
                String title = track.getKey().get(1);
                xml.append("<track rank=\"").append(++rank).append("\">")
                        .append("<artist mbid=\"\">").append(escape(artist)).append("</artist>")
                        .append("<name>").append(escape(title)).append("</name><mbid/>")
                        .append("<playcount>").append(track.getValue()).append("</playcount>")
                        .append("<url>http://localhost/music/").append(URLEncoder.encode(artist, "UTF-8"))
                        .append("/_/").append(URLEncoder.encode(title, "UTF-8")).append("</url>")
                        .append("</track>\n");
            }
            xml.append("</weeklytrackchart>\n");
        }
        return xml.append("</lfm>\n").toString();
    }

    private static String error(int code, String text) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<lfm status=\"failed\">\n<error code=\"" + code + "\">" + escape(text) + "</error>\n</lfm>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
