package com.galvavo.supai.view.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text editor of the post screen: a WebView holding one contenteditable body. Formatting
 * runs through document.execCommand; the page reports its HTML and the active decorations back
 * through a JavaScript interface, so getHtml() always returns what the user sees.
 */
public class RichEditor extends WebView {

    public enum Type {
        BOLD, ITALIC, UNDERLINE, STRIKETHROUGH
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;}#editor{min-height:200px;padding:10px;outline:0;"
            + "word-wrap:break-word;}img,video{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={editor:document.getElementById('editor')};"
            + "RE.changed=function(){Bridge.onContentChange(RE.editor.innerHTML);RE.state();};"
            + "RE.state=function(){var t=[];['bold','italic','underline','strikeThrough'].forEach(function(c){"
            + "if(document.queryCommandState(c)){t.push(c.toUpperCase());}});"
            + "Bridge.onDecorationChange(RE.editor.innerHTML,t.join(','));};"
            + "RE.exec=function(c,v){document.execCommand(c,false,v);RE.changed();};"
            + "RE.insertHTML=function(h){RE.editor.focus();document.execCommand('insertHTML',false,h);RE.changed();};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;RE.changed();};"
            + "RE.focus=function(){var r=document.createRange(),s=window.getSelection();"
            + "r.selectNodeContents(RE.editor);r.collapse(false);s.removeAllRanges();s.addRange(r);RE.editor.focus();};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.editor.addEventListener('keyup',RE.state);RE.editor.addEventListener('click',RE.state);"
            + "</script></body></html>";

    private String contents = "";
    private boolean isReady = false;
    private final List<String> pendingScripts = new ArrayList<>();
    private OnDecorationStateListener decorationStateListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "Bridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isReady = true;
                for (String script : pendingScripts) {
                    evaluateJavascript(script, null);
                }
                pendingScripts.clear();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    /** Scripts sent before the page has loaded are kept and run once it is ready. */
    private void exec(String script) {
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            pendingScripts.add(script);
        }
    }

    private static String quote(String value) {
        return JSONObject.quote(value == null ? "" : value);
    }

    public void setHtml(String html) {
        contents = html == null ? "" : html;
        exec("RE.setHtml(" + quote(contents) + ");");
    }

    public String getHtml() {
        return contents;
    }

    public void setEditorFontSize(int px) {
        exec("document.body.style.fontSize=" + quote(px + "px") + ";");
    }

    public void setFontSize(int fontSize) {
        exec("RE.exec('fontSize'," + quote(String.valueOf(fontSize)) + ");");
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void undo() {
        exec("RE.exec('undo');");
    }

    public void redo() {
        exec("RE.exec('redo');");
    }

    /** Deletes the character or emoji image just before the caret. */
    public void deleteEmoji() {
        exec("RE.exec('delete');");
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    public void insertImage(String url, String alt) {
        insertHtml("<img src=" + attr(url) + " alt=" + attr(alt) + "/>");
    }

    public void insertImage(String url, String alt, int width, int height) {
        insertHtml("<img src=" + attr(url) + " alt=" + attr(alt) + " width=\"" + width + "\" height=\"" + height + "\"/>");
    }

    public void insertVideo(String url, String width, String poster) {
        insertHtml("<video src=" + attr(url) + " width=" + attr(width) + " poster=" + attr(poster) + " controls></video><br/>");
    }

    /** A link card: the site's logo followed by the title, both opening href. */
    public void insertLink(String href, String title, String logo) {
        insertHtml("<a href=" + attr(href) + "><img src=" + attr(logo) + " width=\"20\" height=\"20\"/>" + escape(title) + "</a><br/>");
    }

    private void insertHtml(String html) {
        exec("RE.insertHTML(" + quote(html) + ");");
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String attr(String value) {
        return "\"" + escape(value) + "\"";
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        this.decorationStateListener = listener;
    }

    /** Called by the page on the WebView's JavaScript thread; results are handed to the UI thread. */
    private class Bridge {
        @JavascriptInterface
        public void onContentChange(String html) {
            post(() -> contents = html == null ? "" : html);
        }

        @JavascriptInterface
        public void onDecorationChange(String html, String states) {
            List<Type> types = new ArrayList<>();
            if (states != null) {
                for (String state : states.split(",")) {
                    for (Type type : Type.values()) {
                        if (type.name().equals(state)) {
                            types.add(type);
                        }
                    }
                }
            }
            post(() -> {
                if (decorationStateListener != null) {
                    decorationStateListener.onStateChangeListener(html, types);
                }
            });
        }
    }
}
