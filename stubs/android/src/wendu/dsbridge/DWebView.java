// Stand-in for wendu.dsbridge.DWebView (DSBridge-Android 3.x, JitPack only, not served by Maven
// Central): a WebView with DSBridge's two-way bridge, speaking the protocol of the page's
// dsbridge.js.
// - Page -> native: the page calls window._dsbridge.call(name, '{"data":arg,"_dscbstub":cb}').
//   "namespace.method" picks an object added with addJavascriptObject. A @JavascriptInterface
//   method (Object, CompletionHandler) is asynchronous: complete(v) calls window[cb] with
//   {code:0,data:v}. A method (Object) answers at once with '{"code":0,"data":v}'. An unknown
//   method answers code -1.
// - Native -> page: callHandler / hasJavascriptMethod call window._handleMessageFromNative with
//   {method, callbackId, data}; the page answers through the built-in "_dsb.returnValue". Calls made
//   before the page's "_dsb.dsinit" are queued until it arrives.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> pendingCalls = new ArrayList<>();
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Only JavaScript is switched on here. DSBridge's DWebView also turns on DOM storage and
        // installs its own WebChromeClient, and this stub does neither.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptObject(new InnerApi(), "_dsb");
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Makes the @JavascriptInterface methods of object callable from the page under namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = callID++;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        JSONArray data = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                data.put(arg == null ? JSONObject.NULL : arg);
            }
        }
        JSONObject info = new JSONObject();
        try {
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", data.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String script = "window._handleMessageFromNative(" + info + ")";
        runOnMain(() -> {
            if (pendingCalls != null) {
                pendingCalls.add(script);
            } else {
                evaluateJavascript(script, null);
            }
        });
    }

    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        callHandler("_hasJavascriptMethod", new Object[]{handlerName}, existCallback);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static String error(String message) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            ret.put("data", message);
        } catch (JSONException ignored) {
        }
        return ret.toString();
    }

    private Method findMethod(Object target, String name, boolean async) {
        Class<?>[] params = async ? new Class<?>[]{Object.class, CompletionHandler.class} : new Class<?>[]{Object.class};
        try {
            Method method = target.getClass().getMethod(name, params);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The object the page talks to as window._dsbridge. */
    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            int dot = methodName.lastIndexOf('.');
            if (dot > 0) {
                namespace = methodName.substring(0, dot);
                methodName = methodName.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return error("Js bridge called, but can't find a corresponded JavascriptInterface object");
            }
            Object arg = null;
            String callback = null;
            try {
                JSONObject args = new JSONObject(argStr);
                if (args.has("_dscbstub")) {
                    callback = args.getString("_dscbstub");
                }
                if (args.has("data")) {
                    arg = args.get("data");
                }
            } catch (JSONException e) {
                return error("The argument of \"" + methodName + "\" must be a JSON object string!");
            }
            Method method = findMethod(target, methodName, true);
            boolean async = method != null;
            if (!async) {
                method = findMethod(target, methodName, false);
            }
            if (method == null) {
                return error("Not find method \"" + methodName + "\" implementation!");
            }
            try {
                if (async) {
                    final String cb = callback;
                    method.invoke(target, arg, (CompletionHandler<Object>) value -> complete(cb, value));
                    return "{\"code\":0}";
                }
                Object value = method.invoke(target, arg);
                JSONObject ret = new JSONObject();
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
                return ret.toString();
            } catch (Exception e) {
                return error("Call failed: " + e);
            }
        }
    }

    /**
     * The callback is always deleted after one call here. DSBridge's CompletionHandler also offers
     * setProgressData, which calls the page callback and keeps it for more values. That is not
     * possible through this stub, so each asynchronous call answers its page callback at most
     * once.
     */
    private void complete(String callback, Object value) {
        if (callback == null) {
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", 0);
            ret.put("data", value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String script = "try{" + callback + "(" + ret + ");delete window." + callback + ";}catch(e){};";
        runOnMain(() -> evaluateJavascript(script, null));
    }

    /** Built-in "_dsb" namespace used by dsbridge.js. */
    private class InnerApi {

        @JavascriptInterface
        public void dsinit(Object args) {
            runOnMain(() -> {
                List<String> calls = pendingCalls;
                pendingCalls = null;
                if (calls != null) {
                    for (String script : calls) {
                        evaluateJavascript(script, null);
                    }
                }
            });
        }

        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(Object obj) {
            JSONObject json = (JSONObject) obj;
            try {
                int id = json.getInt("id");
                boolean isCompleted = json.getBoolean("complete");
                Object data = json.has("data") ? json.get("data") : null;
                if (data == JSONObject.NULL) {
                    data = null;
                }
                final Object value = data;
                final OnReturnValue handler = handlerMap.get(id);
                if (isCompleted) {
                    handlerMap.remove(id);
                }
                if (handler != null) {
                    runOnMain(() -> handler.onValue(value));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
