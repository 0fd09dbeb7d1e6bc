package server;

import com.sun.net.httpserver.HttpExchange;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as an endpoint sees it: host, path, and the parameters of the query string, of a form
 * body and, for the app's signed calls (NetUtils.postMapSigned…: hq_encoded=1), of the decrypted
 * "data" field.
 */
public class Request {
    public final String method;
    public final String host;
    public final String path;
    public final String body;
    /** The body's bytes as sent (a multipart upload's file). */
    public final byte[] raw;
    public final Store store;
    /** The Cookie header the app sends (NetUtils: the login's PHPSESSID=...), "" when none. */
    public final String cookie;
    public final Map<String, String> params = new HashMap<>();
    public String contentType = "application/json; charset=utf-8";
    final Map<String, String> responseHeaders = new HashMap<>();
    /** A binary answer (e.g. a zip download); when set, it is sent in place of the endpoint's string. */
    public byte[] bytes;

    Request(HttpExchange exchange, Store store) throws Exception {
        this.store = store;
        URI uri = exchange.getRequestURI();
        method = exchange.getRequestMethod();
        // a proxy request names its host in the URI; a direct one only in the Host header
        String authority = uri.getRawAuthority() != null ? uri.getRawAuthority()
                : exchange.getRequestHeaders().getFirst("Host");
        host = authority.endsWith(":80") ? authority.substring(0, authority.length() - 3) : authority;
        path = uri.getRawPath();
        raw = exchange.getRequestBody().readAllBytes();
        body = new String(raw, StandardCharsets.UTF_8);
        String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        cookie = cookieHeader == null ? "" : cookieHeader;
        parse(uri.getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        }
        if ("1".equals(params.get("hq_encoded"))) {
            parse(PortalCipher.decrypt(params.get("data")));
        }
    }

    /** The parameter's value, "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** Sets a header of the answer (e.g. Set-Cookie). */
    public void header(String name, String value) {
        responseHeaders.put(name, value);
    }

    private void parse(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    /** URL-decodes; a value the app sent unencoded (e.g. with a bare %) stays as it is. */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
