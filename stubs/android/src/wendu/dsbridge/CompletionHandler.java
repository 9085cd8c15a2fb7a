// Stand-in for wendu.dsbridge.CompletionHandler (DSBridge-Android 3.x, JitPack only, not served by
// Maven Central): the second parameter of an asynchronous @JavascriptInterface method; complete()
// sends the result back to the page's callback.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
