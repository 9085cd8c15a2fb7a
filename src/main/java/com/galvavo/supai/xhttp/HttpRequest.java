/*
 * Shared OkHttp helper with a 30 s connect and 60 s read timeout. send stores the newest Call,
 * captures the current listener and may show a ProgressDialog. deliver hops to the main thread,
 * drops results of cancelled calls, and hides the dialog only if the finishing call is still the
 * newest. Only one call and one dialog are tracked, and each send replaces both.
 */
package com.galvavo.supai.xhttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The shared plain-HTTP helper: a GET that hands back the raw answer text, and an image upload
 * (multipart "img" parts). The answer goes to the one OnResponseListener on the main thread,
 * tagged with the caller's request code.
 */
public class HttpRequest {

    /**
     * Created lazily by the synchronized getter and shared by every caller.
     */
    private static HttpRequest instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Posts to the main looper, so listener callbacks and dialog changes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One listener for all callers. send copies it per request, so replacing it does not redirect
     * answers already in flight.
     */
    private OnResponseListener listener;
    /**
     * Only the newest call. Older calls still finish and deliver; cancel reaches only this one.
     */
    private Call call;
    private ProgressDialog loading;

    public static synchronized HttpRequest getHttpRequestInstance() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    public void setOnResponseListener(OnResponseListener listener) {
        this.listener = listener;
    }

    public void get(Context context, String url, int requestCode, boolean showLoading) {
        send(context, new Request.Builder().url(url).get().build(), requestCode, showLoading);
    }

    public void upLoadImage(Context context, String url, List<File> files, int requestCode, boolean showLoading) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // Every file becomes a part named "img" declared as image/png, with the file's own
            // name as its filename.
            body.addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        send(context, new Request.Builder().url(url).post(body.build()).build(), requestCode, showLoading);
    }

    /** Cancels the request in flight; its listener is not called. */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        hideLoading();
    }

    private void send(Context context, Request request, final int requestCode, boolean showLoading) {
        if (showLoading) {
            showLoading(context);
        }
        // Captured now, so the answer goes to whichever listener was set when the request started.
        final OnResponseListener target = listener;
        final Call current = client.newCall(request);
        call = current;
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // The exception message is the failure text; String.valueOf turns a null message
                // into "null".
                deliver(current, target, requestCode, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String text;
                try {
                    // The whole body is read on OkHttp's background thread; a missing body counts
                    // as an empty string.
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    deliver(current, target, requestCode, false, String.valueOf(e.getMessage()));
                    return;
                }
                if (response.isSuccessful()) {
                    deliver(current, target, requestCode, true, text);
                } else {
                    // A non-2xx answer reports the HTTP reason phrase, not the body already read.
                    deliver(current, target, requestCode, false, response.message());
                }
            }
        });
    }

    private void deliver(final Call current, final OnResponseListener target, final int requestCode,
                         final boolean success, final String result) {
        handler.post(() -> {
            // Checked on the main thread, so a cancel that lands after the network finished still
            // drops the result.
            if (current.isCanceled()) {
                return;
            }
            // With A then B in flight, A finishing leaves call and the dialog to B. Only the
            // newest call's answer hides the dialog.
            if (call == current) {
                call = null;
                hideLoading();
            }
            if (target == null) {
                return;
            }
            if (success) {
                target.onResponseSucces(requestCode, result);
            } else {
                target.onResponseFailed(requestCode, result);
            }
        });
    }

    private void showLoading(Context context) {
        // Any earlier dialog is dismissed first, so at most one shows. Contexts that are not
        // Activities, or finishing Activities, get no dialog.
        hideLoading();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = new ProgressDialog(context);
            // Not cancelable by the user; it stays until deliver or cancel hides it.
            loading.setCancelable(false);
            loading.show();
        }
    }

    private void hideLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

    public interface OnResponseListener {
        /**
         * On success result is the body text. On failure it is the exception message or HTTP
         * reason phrase; requestCode is the caller's value passed back unchanged.
         */
        void onResponseSucces(int requestCode, String result);

        void onResponseFailed(int requestCode, String result);
    }
}
