// Stand-in for wendu.dsbridge.OnReturnValue (DSBridge-Android 3.x, JitPack only, not served by Maven
// Central): receives the value a JavaScript handler returned to DWebView.callHandler.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
