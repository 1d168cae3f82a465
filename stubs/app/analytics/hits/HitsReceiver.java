// Stand-in for the statistics server (not available here): a tiny HTTP server on 127.0.0.1 that
// accepts the hits HitsSender posts, for runs and tests.
package app.analytics.hits;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HitsReceiver {
    public final HttpServer server;
    /** Every hit received, as its decoded form fields. */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    /** Status answered to each hit; anything but 200 makes the sender count a failure. */
    public volatile int status = 200;

    private HitsReceiver(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            Map<String, String> hit = new LinkedHashMap<>();
            for (String pair : body.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    hit.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            received.add(hit);
            System.out.println("HitsReceiver: " + status + " " + hit);
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    /** Port 8042 is the one the app's endpoint setting (app_stats_endpoint) names. */
    public static HitsReceiver start(int port) throws IOException {
        return new HitsReceiver(port);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8042);
    }
}
