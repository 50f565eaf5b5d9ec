// Small working replacement for the app's messages server (the real one is not here): answers
// POST /Messages and GET /itemsinstant/m/{id} and /itemsinstant/p/{code} over TLS from a data file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StatusServer {
    public static final Path DATA = Paths.get("stubs/server/data/messages.json");
    public static final Path KEYSTORE = Paths.get("stubs/server/server.p12");

    private final Path data;
    private final HttpsServer http;
    private final Gson gson = new Gson();

    /** Starts the server on 127.0.0.1 at the given port (0 picks a free one), serving the data file. */
    public StatusServer(int port, Path data) throws Exception {
        this.data = data;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE.toFile())) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/Messages", this::messages);
        http.createContext("/itemsinstant/", this::item);
        http.start();
    }

    /** "127.0.0.1:port", the value of the app's API_HOST preference. */
    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private JsonObject load() throws IOException {
        return gson.fromJson(new String(Files.readAllBytes(data), StandardCharsets.UTF_8), JsonObject.class);
    }

    private void messages(HttpExchange ex) throws IOException {
        JsonObject req = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject db = load();
        JsonObject versions = db.getAsJsonObject("versions");
        int start = req.get("a").getAsInt();
        int limit = req.get("h").getAsInt();
        // Messages after the client's start id, in id order, at most the client's limit.
        JsonArray page = new JsonArray();
        for (JsonElement m : db.getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("i").getAsInt() > start && page.size() < limit) page.add(m);
        }
        // Categories with their message counts, and the count of those after the start id as new.
        JsonArray categories = new JsonArray();
        if (req.get("b").getAsInt() < versions.get("cat").getAsInt()) {
            for (JsonElement c : db.getAsJsonArray("categories")) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                int count = 0, fresh = 0;
                for (JsonElement m : db.getAsJsonArray("messages")) {
                    JsonObject msg = m.getAsJsonObject();
                    if (msg.get("c").getAsString().equals(cat.get("a").getAsString())) {
                        count++;
                        if (msg.get("i").getAsInt() > start) fresh++;
                    }
                }
                cat.addProperty("d", count);
                cat.addProperty("e", fresh);
                categories.add(cat);
            }
        }
        boolean newer = page.size() > 0;
        JsonObject resp = new JsonObject();
        resp.addProperty("status", newer ? 200 : 204);
        resp.addProperty("message", newer ? "ok" : "no new messages");
        resp.add("m", page);
        resp.add("u", new JsonArray());
        resp.add("c", categories);
        resp.add("d", req.get("c").getAsInt() < versions.get("subCat").getAsInt() ? db.getAsJsonArray("subCategories") : new JsonArray());
        resp.add("t", req.get("f").getAsInt() < versions.get("trends").getAsInt() ? db.getAsJsonArray("trends") : new JsonArray());
        resp.add("r", req.get("e").getAsInt() < versions.get("remove").getAsInt() ? db.getAsJsonArray("removed") : new JsonArray());
        resp.addProperty("b", versions.get("cat").getAsInt());
        resp.addProperty("e", versions.get("subCat").getAsInt());
        resp.addProperty("f", versions.get("update").getAsInt());
        resp.addProperty("h", versions.get("remove").getAsInt());
        resp.addProperty("g", versions.get("trends").getAsInt());
        send(ex, 200, resp);
    }

    private void item(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        JsonObject db = load();
        int id = -1;
        if (path.length == 4 && path[2].equals("m")) {
            try {
                id = Integer.parseInt(path[3]);
            } catch (NumberFormatException e) {
                send(ex, 400, new JsonObject());
                return;
            }
        } else if (path.length == 4 && path[2].equals("p")) {
            for (JsonElement p : db.getAsJsonArray("posts")) {
                if (p.getAsJsonObject().get("code").getAsString().equals(path[3])) id = p.getAsJsonObject().get("i").getAsInt();
            }
        } else {
            send(ex, 404, new JsonObject());
            return;
        }
        // id 0 tells the app that nothing was found.
        JsonObject item = new JsonObject();
        item.addProperty("id", 0);
        for (JsonElement m : db.getAsJsonArray("messages")) {
            JsonObject msg = m.getAsJsonObject();
            if (msg.get("i").getAsInt() != id) continue;
            item.addProperty("id", id);
            item.addProperty("text", msg.get("m").getAsString());
            item.addProperty("categoryCode", msg.get("c").getAsString());
            for (JsonElement c : db.getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("a").equals(msg.get("c"))) item.add("categoryTitle", c.getAsJsonObject().get("b"));
            }
        }
        send(ex, 200, item);
    }

    private void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server on 127.0.0.1 until stopped: port (default 8443) and data file as arguments. */
    public static void main(String[] args) throws Exception {
        StatusServer server = new StatusServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443,
                args.length > 1 ? Paths.get(args[1]) : DATA);
        System.out.println("messages server on https://" + server.host() + "/");
    }
}
