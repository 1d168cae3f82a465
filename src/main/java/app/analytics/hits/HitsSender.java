/*
 * Builds a form-encoded body from the hit type, version, name and two optional maps, then posts it
 * with HttpURLConnection on a new thread. The outcome reaches a ResultCallback through the main
 * looper. send returns at once, and the callback runs once per call, after the request has
 * finished or failed with an IOException.
 */
package app.analytics.hits;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.common.ResultCallback;
import app.data.hits.HitType;
import app.logging.Logger;
import async.callback.Result;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends one record of usage statistics to the statistics endpoint with an HTTP POST.
 */
public class HitsSender {
    /**
     * Posts type, version, name and the entries of both maps (keys prefixed "h." and "d.") as a
     * form on a background thread; the callback gets a Result on the main thread, successful only
     * when the endpoint answered 200.
     */
    public static void send(final Context context, final HitType hitType, final String endpoint,
                            final String version, final String name, final Map hits, final Map data,
                            final ResultCallback callback) {
        // The handler is bound to the main looper, so send may be called from any thread and the
        // callback still runs on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = new Result();
                try {
                    // Example body: type=COMMON&v=1.0&name=x&h.count=3&d.k=v. Version and name are
                    // URL-encoded; the enum name is appended as it is.
                    StringBuilder body = new StringBuilder("type=").append(hitType.name())
                            .append("&v=").append(URLEncoder.encode(version, "UTF-8"))
                            .append("&name=").append(URLEncoder.encode(name, "UTF-8"));
                    appendAll(body, "h.", hits);
                    appendAll(body, "d.", data);
                    HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
                    // Connecting and reading each wait at most 15000 ms before an IOException is
                    // thrown.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    // The body is written and the stream closed before getResponseCode, which
                    // sends the request and waits for the answer.
                    out.close();
                    result.code = connection.getResponseCode();
                    result.success = (result.code == HttpURLConnection.HTTP_OK);
                    connection.disconnect();
                } catch (IOException e) {
                    result.message = e.toString();
                    Logger.logException("J42HS0052W: " + hitType + " not sent to " + endpoint, e);
                }
                // This is posted after both the success and the failure path, so the callback also
                // hears of failures.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * A null map adds nothing. Keys and values go through String.valueOf, so a null value is sent
     * as the text null, and URLEncoder turns spaces into +.
     */
    private static void appendAll(StringBuilder body, String prefix, Map map) throws IOException {
        if (map != null) {
            for (Object entry : map.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                body.append('&').append(prefix).append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
    }
}
