/*
 * Stand-in for the app's backend (local runs and tests): the plain HTML pages that the app's
 * WebViews open under /mobile/ (CURRENT_MOBILE_URL), /wx/ (CURRENT_WX_URL) and /vip/ (BUY_VIP_URL).
 * A protocol's ProtocolLinkUrl (dictionaries "protocols") shows its name and text; a path listed
 * in dictionaries "pages" shows that title and text; any other path a page titled by the path.
 * The "#/..." part of the app's H5 URLs never reaches a server, so e.g. /wx/ serves all of them.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Pages {
    private Pages() {
    }

    static boolean serves(String lowerPath) {
        for (String p : new String[]{"/mobile", "/wx", "/vip"}) {
            if (lowerPath.equals(p) || lowerPath.startsWith(p + "/")) return true;
        }
        return false;
    }

    static Reply page(Request req) {
        String path = req.path;
        for (JsonElement e : req.dictionaries().list("protocols")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("ProtocolLinkUrl") && path.equalsIgnoreCase(p.get("ProtocolLinkUrl").getAsString())) {
                return Reply.html(render(p.get("ProtocolName").getAsString(), text(p, "Content")));
            }
        }
        JsonObject pages = req.dictionaries().object("pages");
        for (String key : pages.keySet()) {
            if (key.equalsIgnoreCase(path)) {
                JsonObject p = pages.getAsJsonObject(key);
                return Reply.html(render(text(p, "title"), text(p, "body")));
            }
        }
        String title = path.replaceAll("/+$", "");
        title = title.substring(title.lastIndexOf('/') + 1);
        return Reply.html(render(title.isEmpty() ? path : title, path.toLowerCase(Locale.ROOT)));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String render(String title, String body) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String para : body.split("\n")) if (!para.isBlank()) sb.append("<p>").append(escape(para)).append("</p>");
        return sb.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
