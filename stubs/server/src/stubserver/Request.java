/*
 * Stand-in for the app's backend (local runs and tests): a parsed request of the stand-in server.
 * The parameters merge the query string with the body: a JSON object (what OkUtills builds: sorted
 * keys plus appkey/platform/appVersion/bpoApiTimeStamp|signDate/sign; the sign is not checked),
 * a urlencoded form or the text fields of a multipart form. File parts of a multipart form are in
 * files(). Key lookups are exact first, then case-insensitive, since the app spells the same key
 * several ways (userId/userID/UserId, HandSet/Handset).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Request {
    /** One file part of a multipart form. */
    public static final class FilePart {
        public final String field, fileName, contentType;
        public final byte[] data;

        FilePart(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** The path as sent, e.g. /service/Account/AccountAuth/UserMobileLogin. */
    public final String path;
    /** Scheme and authority the client used, e.g. http://127.0.0.1:18080 (for absolute URLs in answers). */
    public final String baseUrl;
    public final JsonObject params = new JsonObject();
    public final List<FilePart> files = new ArrayList<>();
    final StubServer server;

    Request(StubServer server, String method, String path, String query, String contentType, byte[] body, String baseUrl) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.baseUrl = baseUrl;
        if (query != null) parseForm(query);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (body.length > 0) {
            if (ct.startsWith("multipart/form-data")) {
                parseMultipart(contentType, body);
            } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    JsonElement e = JsonParser.parseString(text);
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) params.add(en.getKey(), en.getValue());
                }
            }
        }
    }

    public Store store() {
        return server.store();
    }

    public Dictionaries dictionaries() {
        return server.dictionaries();
    }

    /** A path of this server made absolute for the client (e.g. "/files/a.png"); absolute URLs are kept. */
    public String url(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.contains("://")) return pathOrUrl;
        return baseUrl + (pathOrUrl.startsWith("/") ? "" : "/") + pathOrUrl;
    }

    public JsonElement get(String key) {
        JsonElement e = params.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> en : params.entrySet()) {
                if (en.getKey().equalsIgnoreCase(key)) {
                    e = en.getValue();
                    break;
                }
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    /** The first of the keys that is present, as text; null if none is. */
    public String str(String... keys) {
        for (String k : keys) {
            JsonElement e = get(k);
            if (e != null) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** The first of the keys that holds a number (or numeric text); 0 if none does. */
    public int integer(String... keys) {
        for (String k : keys) {
            JsonElement e = get(k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    return (int) Double.parseDouble(e.getAsString().trim());
                } catch (NumberFormatException ignored) {
                    // try the next key
                }
            }
        }
        return 0;
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.add(k, new JsonPrimitive(v));
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4, dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null, fileName = null, type = "application/octet-stream";
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(h, "name");
                    fileName = attr(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = h.substring(13).trim();
                }
            }
            if (fileName != null) {
                files.add(new FilePart(name, fileName, type, data));
            } else if (name != null) {
                params.add(name, new JsonPrimitive(new String(data, StandardCharsets.UTF_8)));
            }
            pos = next;
        }
    }

    private static String attr(String header, String attr) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(attr + "=")) return p.substring(attr.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
