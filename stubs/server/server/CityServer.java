package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for every server the app calls (www.cityportal.example and its sibling hosts, weather on
 * 203.0.113.10, the campus hosts, ...). start() points the JVM's proxy setting (http.proxyHost /
 * http.proxyPort, and https.* so that nothing leaves this machine either) at this server on 127.0.0.1;
 * requests then arrive with absolute URIs and are dispatched on host and path to one Endpoint each,
 * which computes its answer from the in-memory Store seeded with the caller's JSON.
 */
public class CityServer {

    /** One endpoint: the body of the answer, computed from the request and the store. */
    public interface Endpoint {
        String answer(Request r) throws Exception;
    }

    public final Store store;
    private final HttpServer http;
    private final ServerSocket front;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Endpoint> prefixRoutes = new HashMap<>();

    private CityServer(Store store) throws IOException {
        this.store = store;
        // one line per area; each area registers its endpoints in its own file
        HomeEndpoints.register(this);
        UserEndpoints.register(this);
        IndexEndpoints.register(this);
        NewsEndpoints.register(this);
        HouseEndpoints.register(this);
        LifeEndpoints.register(this);
        TrafficEndpoints.register(this);
        MapEndpoints.register(this);
        CommunityEndpoints.register(this);
        LibraryEndpoints.register(this);
        CampusFriendEndpoints.register(this);
        StartEndpoints.register(this);
        ShareEndpoints.register(this);
        AccountEndpoints.register(this);
        CollegeEndpoints.register(this);
        CampusGroupEndpoints.register(this);
        CampusWeiboEndpoints.register(this);
        CampusMapEndpoints.register(this);
        CampusMessageEndpoints.register(this);
        CarInspectionEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept);
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
    }

    /** Starts on a JSON object of tables: {"cities": [rows], "users": [rows], ...}. */
    public static CityServer start(String seed) throws IOException, JSONException {
        return new CityServer(new Store(new JSONObject(seed)));
    }

    /** Starts on a directory of tables: each NAME.json holds the rows of table NAME. */
    public static CityServer start(File dir) throws IOException, JSONException {
        JSONObject seed = new JSONObject();
        for (File f : dir.listFiles()) {
            String name = f.getName();
            if (name.endsWith(".json")) {
                seed.put(name.substring(0, name.length() - 5), new JSONArray(Files.readString(f.toPath())));
            }
        }
        return new CityServer(new Store(seed));
    }

    public int port() {
        return front.getLocalPort();
    }

    /**
     * The JDK server finds no context for an absolute URI without a path ("GET http://host HTTP/1.1",
     * as a probe of http://www.baidu.com is sent): the front socket that the proxy setting names adds
     * the "/" to each connection's request line and passes the connection on. Answers close their
     * connection, so each carries one request.
     */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                daemon(() -> relay(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void relay(Socket client) {
        try (client; Socket back = new Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            // a device's HTTP stack percent-encodes a query's UTF-8 bytes, the JVM's sends them raw: encode them here
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
                line.append(c < 0x80 ? String.valueOf((char) c) : String.format("%%%02X", c));
            }
            String request = line.toString().replaceFirst("^(\\S+ \\w+://[^/ ]+) ", "$1/ ");
            back.getOutputStream().write((request + "\n").getBytes(StandardCharsets.ISO_8859_1));
            daemon(() -> {
                try {
                    in.transferTo(back.getOutputStream());
                } catch (IOException e) {
                    // the connection is over
                }
            });
            back.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops serving. The proxy setting stays, so later requests fail here instead of leaving the machine. */
    public void stop() {
        http.stop(0);
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Registers the endpoint that answers requests for host + path. */
    public void on(String host, String path, Endpoint endpoint) {
        routes.put(host + path, endpoint);
    }

    /** Registers the endpoint that answers requests for host + any path under pathPrefix (ids in the path). */
    public void onPrefix(String host, String pathPrefix, Endpoint endpoint) {
        prefixRoutes.put(host + pathPrefix, endpoint);
    }

    /** The portal's usual answer: {"retcode": retcode, "data": data}. */
    public static String reply(int retcode, Object data) throws JSONException {
        return new JSONObject().put("retcode", retcode).put("data", data).toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        exchange.getResponseHeaders().set("Connection", "close");
        try {
            Request r = new Request(exchange, store);
            Endpoint endpoint = routes.get(r.host + r.path);
            for (Map.Entry<String, Endpoint> route : prefixRoutes.entrySet()) {
                if (endpoint == null && (r.host + r.path).startsWith(route.getKey())) {
                    endpoint = route.getValue();
                }
            }
            if (endpoint == null) {
                System.err.println("CityServer: no endpoint for " + r.method + " " + r.host + r.path);
                status = 404;
                out = new byte[0];
            } else {
                String body = endpoint.answer(r);
                // signed calls that ask for it get the answer encrypted, as UserApi decrypts it
                if ("1".equals(r.param("hq_ret_enc_require"))) {
                    body = PortalCipher.encrypt(body);
                }
                out = r.bytes != null ? r.bytes : body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", r.contentType);
                r.responseHeaders.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
