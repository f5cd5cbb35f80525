// Stand-in for the app's own backend (HttpClient's module API, the statistics collector and the crash log upload):
// a loopback HTTP server that keeps the config it hands out and what it receives.
package app.net.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * start() binds 127.0.0.1 on a free port and sets the system property "hidemaster.backend",
 * which HttpClient.baseUrl reads, to its address. POST /api takes the module batch HttpClient
 * sends; GET /collect takes a statistics event. Bodies are packed with the app's own HashUtils
 * (looked up at run time, so this file builds on its own).
 */
public class BackendServer {
    public static final String PROPERTY = "hidemaster.backend";
    private static final String[] AD_MODULES = {"getChayeAdMainStartConfig", "getChayeAdOperateFileResultConfig",
            "getChayeAdAddHideAppsConfig", "getChayeAdPreviewImageVideoConfig", "getChayeAdBrowserInitConfig",
            "getChayeAdMessageListCleanConfig", "getYuanshenAdMessageResultConfig", "getYuanshengAdPhotoList",
            "getYuanshengAdVideoList", "getYuanshengAdAllPhoto", "getYuanshengAdAllVideo", "getBannerAdMessageListConfig",
            "getChayeAdSpeedResultConfig", "getYuanshengAdSpeedResultConfig", "getChayeAdCleanResultConfig",
            "getYuanshengAdCleanResultConfig", "getOpenScreenAdRecoveryHomePage"};

    /** Module name → the reply handed out for it ({errno, data}); a module not here gets errno 1. */
    public final Map<String, JSONObject> config = new ConcurrentHashMap<>();
    /** E-mail → the password code sendPasswdEmail asked to mail there. */
    public final Map<String, String> passwordMails = new ConcurrentHashMap<>();
    /** The "data" parameter of each statistics event, in arrival order. */
    public final List<String> statistics = new CopyOnWriteArrayList<>();
    public final List<JSONObject> feedback = new CopyOnWriteArrayList<>();
    public final List<JSONObject> crashLogs = new CopyOnWriteArrayList<>();
    /** Bodies of the feedback log uploads (multipart: id, filedata zip) POSTed to /api/update. */
    public final List<String> logUploads = new CopyOnWriteArrayList<>();
    /** Names of every module asked for, in arrival order. */
    public final List<String> modules = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /** The address set before start(), given back by stop(). */
    private String previous;

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.server.createContext("/api", backend::handleApi);
        backend.server.createContext("/collect", backend::handleCollect);
        backend.server.createContext("/api/update", ex -> {
            backend.logUploads.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            send(ex, 200, "{\"errno\":0}");
        });
        backend.server.start();
        backend.previous = System.getProperty(PROPERTY);
        System.setProperty(PROPERTY, "http://127.0.0.1:" + backend.server.getAddress().getPort());
        return backend;
    }

    public BackendServer() {
        try {
            // Ads on for every scene through AdMob ("1003", its own ad unit per scene), no waiting.
            JSONObject ad = new JSONObject().put("is_show", true).put("new_user_avoid_time", 0).put("show_interval", 0)
                    .put("priority_v2", new JSONArray().put(new JSONObject().put("source", "1003").put("ad_id", "")));
            for (String name : AD_MODULES) {
                config.put(name, reply(ad));
            }
            config.put("getGlobalConfig", reply(new JSONObject().put("chaping_show_interval", 0)
                    .put("pull_config_interval_second", 3600).put("five_star_interval_day", 3)
                    .put("scoring_dialog_count", 3).put("hot_key_line_number", 2)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        if (previous == null) System.clearProperty(PROPERTY); else System.setProperty(PROPERTY, previous);
    }

    private static JSONObject reply(JSONObject data) throws Exception {
        return new JSONObject().put("errno", 0).put("msg", "ok").put("data", data);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String data = URLDecoder.decode(form.substring(form.indexOf("data=") + 5), "UTF-8");
            JSONObject request = new JSONObject(new String(bytes(codec("crypt", bytes(codec("decode", data.getBytes())))),
                    StandardCharsets.UTF_8));
            JSONObject asked = request.getJSONObject("modules");
            JSONObject replies = new JSONObject();
            for (java.util.Iterator<String> it = asked.keys(); it.hasNext(); ) {
                String name = it.next();
                modules.add(name);
                replies.put(name, answer(name, asked.getJSONObject(name)));
            }
            String body = new JSONObject().put("errno", 0).put("msg", "ok").put("modules", replies).toString();
            send(exchange, 200, new String(bytes(codec("crypt", bytes(codec("encode", body)))), StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e));
        }
    }

    private JSONObject answer(String name, JSONObject post) throws Exception {
        switch (name) {
            case "sendPasswdEmail":
                passwordMails.put(post.getString("email"), post.getString("passwd"));
                return new JSONObject().put("errno", 0);
            case "uploadUserFeedback":
                feedback.add(post);
                return reply(new JSONObject().put("id", feedback.size()));
            case "crashLog":
                crashLogs.add(post);
                return reply(new JSONObject().put("id", crashLogs.size()));
            default:
                JSONObject configured = config.get(name);
                return configured != null ? configured : new JSONObject().put("errno", 1).put("msg", "not configured");
        }
    }

    private void handleCollect(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        statistics.add(query == null ? "" : query.replaceFirst("^data=", ""));
        send(exchange, 200, "ok");
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Calls the one-argument HashUtils method of that name which takes the argument's type. */
    private static Object codec(String name, Object arg) throws Exception {
        for (Method m : Class.forName("com.talrobex.framework.utils.HashUtils").getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(arg)) {
                return m.invoke(null, arg);
            }
        }
        throw new NoSuchMethodException("HashUtils." + name + "(" + arg.getClass().getSimpleName() + ")");
    }

    private static byte[] bytes(Object o) {
        return o instanceof byte[] ? (byte[]) o : ((String) o).getBytes(StandardCharsets.UTF_8);
    }
}
