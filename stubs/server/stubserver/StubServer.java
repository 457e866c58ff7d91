// Stand-in for the app's web API server, which can't be had here; see README.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's web API, which can't be had here. It answers POST /api/mapp1.php over
 * http (port 80) and https (port 443) on this machine, where stubs/hosts points the host names
 * that the app names. Each request is the form field "data" holding a JSON object; the reply is
 * {"res_stat", "res_data"}, picked from stubs/server/api-data.json by api_name, lang_id, list_id,
 * con_id and map_id. addLikeApi raises a content's like count for the rest of the run. It also
 * serves the placeholder pictures in stubs/server/img under /img/.
 */
public final class StubServer {

    private static final String STARTED = "stubserver.started";
    private static final String HOST = "localhost";
    private static final Path DIR = Paths.get("stubs", "server");
    private static JsonObject data;

    private StubServer() {
    }

    /**
     * Starts both servers once per JVM; Robolectric may load this class again in another sandbox,
     * so the flag is a system property.
     */
    public static synchronized void startOnce() throws Exception {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        data = JsonParser.parseString(new String(Files.readAllBytes(DIR.resolve("api-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(HOST, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{HttpServer.create(new InetSocketAddress(HOST, 80), 0), https}) {
            server.createContext("/api/mapp1.php", StubServer::api);
            server.createContext("/img/", StubServer::image);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        System.setProperty(STARTED, "true");
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/certs/server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void api(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonObject();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2 && URLDecoder.decode(field[0], StandardCharsets.UTF_8).equals("data")) {
                request = JsonParser.parseString(URLDecoder.decode(field[1], StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        JsonObject reply;
        synchronized (StubServer.class) {
            reply = answer(request);
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject answer(JsonObject request) {
        String language = text(request, "lang_id");
        switch (text(request, "api_name")) {
            case "getLanguage":
                return success(data.get("languages"));
            case "getListOfContents":
                return byLanguage("dashboards", language);
            case "getMoreMenuApi":
                return byLanguage("more", language);
            case "getAboutContent":
                return byLanguage("about", language);
            case "getQuickContent":
                return schemeRows(language, text(request, "list_id"), null);
            case "getQuickView":
                return data.getAsJsonObject("quick_view").has(language)
                        ? schemeRows(language, null, data.getAsJsonObject("quick_view").getAsJsonArray(language))
                        : error("E02", "Unknown language");
            case "getContent":
                return schemeDetail(language, text(request, "con_id"), text(request, "map_id"));
            case "addLikeApi":
                return addLike(text(request, "con_id"));
            default:
                return error("E01", "Unknown api_name");
        }
    }

    private static JsonObject byLanguage(String section, String language) {
        JsonElement found = data.getAsJsonObject(section).get(language);
        return found == null ? error("E02", "Unknown language") : success(found);
    }

    /**
     * The rows of one scheme list, or the quick-view rows named by conIds.
     */
    private static JsonObject schemeRows(String language, String listId, JsonArray conIds) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("contents")) {
            JsonObject content = element.getAsJsonObject();
            boolean wanted = conIds == null ? text(content, "list_id").equals(listId) : conIds.contains(content.get("con_id"));
            if (wanted && text(content, "lang_id").equals(language)) {
                rows.add(copy(content, "con_id", "map_id", "title", "type", "img_tag", "desc", "cmnt", "like"));
            }
        }
        return rows.size() == 0 ? error("E03", "No schemes for this language and list") : success(rows);
    }

    private static JsonObject schemeDetail(String language, String conId, String mapId) {
        JsonObject content = findContent(conId);
        if (content == null || !text(content, "map_id").equals(mapId) || !text(content, "lang_id").equals(language)) {
            return error("E04", "Content not found");
        }
        JsonObject detail = new JsonObject();
        detail.add("header", copy(content, "title", "img_tag", "cmnt", "like"));
        detail.add("content", content.get("content"));
        return success(detail);
    }

    private static JsonObject addLike(String conId) {
        JsonObject content = findContent(conId);
        if (content == null) {
            return error("E04", "Content not found");
        }
        content.addProperty("like", String.valueOf(Integer.parseInt(text(content, "like")) + 1));
        JsonObject reply = new JsonObject();
        reply.addProperty("res_stat", "S");
        return reply;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    private static JsonObject findContent(String conId) {
        for (JsonElement element : data.getAsJsonArray("contents")) {
            if (text(element.getAsJsonObject(), "con_id").equals(conId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static JsonObject success(JsonElement resData) {
        JsonObject reply = new JsonObject();
        reply.addProperty("res_stat", "S");
        reply.add("res_data", resData);
        return reply;
    }

    private static JsonObject error(String code, String description) {
        JsonObject resData = new JsonObject();
        resData.addProperty("err_code", code);
        resData.addProperty("err_desc", description);
        JsonObject reply = new JsonObject();
        reply.addProperty("res_stat", "E");
        reply.add("res_data", resData);
        return reply;
    }

    private static void image(HttpExchange exchange) throws IOException {
        Path file = DIR.resolve("img").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
