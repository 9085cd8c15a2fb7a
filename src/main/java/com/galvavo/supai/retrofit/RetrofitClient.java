package com.galvavo.supai.retrofit;

import android.os.Build;

import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.utils.UserRoles;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. getApi() is the SupaiApiService every screen calls, against
 * ApiConfig.BASE_URL (fixed paths start with "/"; "@Url" calls pass full JavaApi addresses).
 * Request bodies are the signed JSON strings built by OkUtills (getSignParamer/getSignForJavaApi);
 * a map given to buildJsonBody is signed with OkUtills.getSignParamer first.
 */
public class RetrofitClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE = MediaType.parse("image/png");

    public static final RetrofitClient instance = new RetrofitClient();

    private final SupaiApiService api;
    /** Error-log uploads started by reportErrorLog; cancelLog() stops them. */
    private final CompositeDisposable logDisposables = new CompositeDisposable();
    /** Downloads started by downloadFile; cancelLoad() stops them. */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SupaiApiService.class);
    }

    public static RetrofitClient getInstance() {
        return instance;
    }

    public SupaiApiService getApi() {
        return api;
    }

    /** The signed JSON string as an application/json body. */
    public RequestBody buildJsonBody(String json) {
        return RequestBody.create(JSON, json);
    }

    /** Signs the map as OkUtills.getSignParamer does and sends it as JSON. */
    public RequestBody buildJsonBody(Map<String, Object> params) {
        return buildJsonBody(OkUtills.getOkUtills().getSignParamer(params));
    }

    /** One multipart part "img" per file, as the upload endpoint reads them. */
    public List<MultipartBody.Part> createFileParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData("img", file.getName(), RequestBody.create(IMAGE, file)));
        }
        return parts;
    }

    /**
     * Downloads url into the file at path (on the io scheduler, delivered on the main thread) and
     * emits that file.
     */
    public Observable<File> downloadFile(String url, String path) {
        return RxSchedulers.withErrorHandling(api.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(body -> saveToFile(body, path)))
                .doOnSubscribe(loadDisposables::add);
    }

    private static File saveToFile(ResponseBody body, String path) throws java.io.IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            body.close();
        }
        return file;
    }

    /**
     * Sends a client-side error report (the same record as BasePresenter.uploadErrorLog):
     * interface name, error text, page name and the data the user entered.
     */
    public void reportErrorLog(String interfaceName, String errorLog, String pageName, String sourceData) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("InterfaceName", interfaceName);
        map.put("ErrorLog", errorLog);
        map.put("UserCode", UserRoles.getUserCode());
        map.put("PhoneEdition", Build.VERSION.RELEASE);
        map.put("APPEdition", "6.6.0");
        map.put("PageName", pageName);
        map.put("PhoneType", Build.BRAND + "," + Build.MODEL);
        map.put("Referrer", 1);
        map.put("SourceData", sourceData);
        logDisposables.add(RxSchedulers.withErrorHandling(api.addErrorLog(buildJsonBody(map)))
                .subscribe(result -> {
                }, throwable -> {
                }));
    }

    /** Stops pending error-log uploads. */
    public void cancelLog() {
        logDisposables.clear();
    }

    /** Stops pending downloads. */
    public void cancelLoad() {
        loadDisposables.clear();
    }

    /** Stops everything this client started itself. */
    public void release() {
        cancelLog();
        cancelLoad();
    }
}
