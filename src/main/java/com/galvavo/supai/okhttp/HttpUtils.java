/*
 * Wraps one OkHttpClient with 60-second connect, read and write timeouts and sends GET requests,
 * JSON POSTs and multipart image uploads asynchronously. Each request is tagged with the caller's
 * HttpCallBack. Every result, success or failure, goes through onSuccess or OnError, which post to
 * a main-looper Handler so the callback runs on the UI thread. requestCode and fromWhere pass
 * through unchanged so one callback can tell several requests apart, and cancelRequest uses the
 * tags to cancel by Context.
 */
package com.galvavo.supai.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvavo.supai.utils.LogUtils;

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

public class HttpUtils {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread even though OkHttp calls
     * back on its own threads.
     */
    private Handler handler=new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    /**
     * In milliseconds, so 60000 is 60 seconds, the same length init sets for each timeout.
     */
    public static final int TIMEOUT=60000;
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * Each request method overwrites this field, so it only holds the most recently started call.
     */
    private Call call;
    /*
 * 单例对象
 */
    private static HttpUtils httpUtils = null;

    /**
     * Each instance builds its own client; getHttpUtils returns the one shared instance.
     */
    public HttpUtils() {
        init();
    }

    /*
     * 获取单例对象
     */
    public static HttpUtils getHttpUtils() {
        // Locking on the class object means two threads making the first call at once still create
        // only one instance.
        synchronized (HttpUtils.class) {
            if (httpUtils == null) {
                httpUtils = new HttpUtils();
            }
        }
        return httpUtils;
    }

    private void init() {
        client=new OkHttpClient.Builder().connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .writeTimeout(60000L, TimeUnit.MILLISECONDS)
                .build();
    }
    //获取json
    public void getJson(String url,final int requestCode,final HttpCallBack callBack,final int fromWhere){
        // The callback is used as the tag, so cancelRequest can later match calls against it.
        Request request=new Request.Builder()
                .url(url)
                .tag(callBack)
                .build();
        call=client.newCall(request);

        // enqueue returns at once, and both callback methods below run on an OkHttp worker thread,
        // not the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the exception has no message, OnError gets null and skips the callback
                // entirely.
                OnError(callBack,e.getMessage(),requestCode);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means a 2xx status; the body is read fully into a String here, on
                // the worker thread, before being handed to the main thread.
                if (response.isSuccessful()){
                    onSuccess(callBack,response.body().string(),requestCode,fromWhere);
                }else {
                    // A non-2xx response passes the status line's message text, not the body, as
                    // the error.
                    OnError(callBack,response.message(),requestCode);
                }
            }
        });
    }
    //post请求方法
    public void postJson(String url, String json, final int requestCode, final HttpCallBack callBack, final int fromWhere){
        // The request is logged before it is sent, so a log line appears even if the call then
        // fails.
        LogUtils.log("requestCode :"+requestCode+", url:"+url);
        // The json string is sent as given with the UTF-8 JSON media type; it is not checked or
        // re-encoded.
        RequestBody  body=RequestBody.create(JSON,json);
        Request request=new Request.Builder()
                .url(url)
                .post(body)
                .tag(callBack)
                .build();
        call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OnError(callBack,e.getMessage(),requestCode);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){

                    onSuccess(callBack,response.body().string(),requestCode,fromWhere);
                }else {
                    OnError(callBack, response.message(),requestCode);
                }
            }
        });
    }
    public void uploadMultiFile(String url, List<File> list, final int requestCode, final HttpCallBack callBack, final int fromWhere) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (list != null && list.size() != 0) {
            // Every file goes under the same form key "img" with its own file name and type
            // image/png, whatever its real extension.
            for (int i = 0; i < list.size(); i++) {
                File file = list.get(i);
                //参数分别为， 请求key ，文件名称 ， RequestBody
                requestBody.addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
        MultipartBody multipartBody = requestBody.build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .tag(callBack)
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OnError(callBack,e.getMessage(),requestCode);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()){
                    onSuccess(callBack,response.body().string(),requestCode,fromWhere);
                }else {
                    OnError(callBack,response.message(),requestCode);
                }
            }
        });
    }
    /**
     * Public so other code can report errors the same way; a null callback means the result is
     * dropped.
     */
    public void OnError(final HttpCallBack callBack, final String msg, final int requestCode){
        if (callBack!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log("失败 requestCode: "+requestCode+" result: "+msg);
                    // The failure is logged even when msg is null, but a null message never
                    // reaches the callback.
                    if (msg!=null){
                        callBack.onError(msg,requestCode);
                    }
                }
            });
        }
    }
    /**
     * Passes fromWhere through to onSusscess; OnError does not carry it.
     */
    public void onSuccess(final HttpCallBack callBack, final String data, final int requestCode, final int fromWhere){
        if (callBack!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log("成功 requestCode: "+requestCode+" result: "+data);
                    // A null body string is logged but not delivered.
                    if (data!=null){
                        callBack.onSusscess(data,requestCode,fromWhere);
                    }
                }
            });
        }
    }
    /**
     * Checks queued calls first, then running ones. A call is cancelled only when the callback
     * given at request time equals this Context, such as an Activity that implements HttpCallBack
     * itself.
     */
    public void cancelRequest(Context context ){
        if (client != null ) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (context.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (context.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * onSusscess gets the raw response body text; onError gets only a message and the request
     * code.
     */
    public interface  HttpCallBack{
        void onSusscess(String data,int requestCode,int fromWhere);
        void onError(String msg,int requestCode);
    }

}
