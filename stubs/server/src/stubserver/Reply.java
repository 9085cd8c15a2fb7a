/*
 * Stand-in for the app's backend (local runs and tests): an HTTP answer of the stand-in server.
 * Most answers are the app's envelope {"Result":1,"Message":"...","Data":...}; Result 1 is success,
 * other values are the codes the app checks (e.g. 603 unknown phone, 610 unbound third-party login).
 * The HTTP status is 200 for every envelope, as the app reads non-2xx statuses as network errors.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static final int OK = 1;
    public static final int FAIL = 0;
    /** SMS code requested for a phone that has no account (the app opens registration). */
    public static final int UNKNOWN_PHONE = 603;
    /** WeChat/QQ login of an identity that is bound to no account (the app opens phone binding). */
    public static final int UNBOUND_THIRD_PARTY = 610;

    final int status;
    final String contentType;
    final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** The envelope; data may be a JsonElement, a String, a number, a boolean or any Gson-serialisable object. */
    public static Reply envelope(int result, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", result);
        o.addProperty("Message", message);
        o.add("Data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(200, o);
    }

    public static Reply ok(Object data) {
        return envelope(OK, "操作成功", data);
    }

    public static Reply ok(String message, Object data) {
        return envelope(OK, message, data);
    }

    public static Reply fail(String message) {
        return envelope(FAIL, message, null);
    }

    public static Reply fail(int result, String message) {
        return envelope(result, message, null);
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply notFound(String what) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", FAIL);
        o.addProperty("Message", "stub server: no handler for " + what);
        o.add("Data", JsonNull.INSTANCE);
        return json(404, o);
    }
}
