package com.galvavo.supai.utils;

import com.galvavo.supai.model.ImageResult;
import com.galvavo.supai.retrofit.ApiConfig;
import com.galvavo.supai.retrofit.RetrofitClient;

import java.io.File;
import java.util.Collections;

/**
 * Uploads one local image to the backend's upload endpoint (/api/Upload/UploadImg) and returns the
 * address the server gives back for it. Synchronous: callers run it off the main thread. An empty
 * string means the upload failed.
 */
public class OssUploader {

    private static OssUploader instance;

    public static synchronized OssUploader getInstance() {
        if (instance == null) {
            instance = new OssUploader();
        }
        return instance;
    }

    public String uploadImage(String path) {
        // A missing file (such as the "" of a video cover that could not be read) is not sent: its
        // body fails half-written and would leave the shared connection unusable.
        if (path == null || !new File(path).isFile()) {
            return "";
        }
        try {
            RetrofitClient client = RetrofitClient.getInstance();
            ImageResult result = client.getApi()
                    .uploadHeadImage(client.createFileParts(Collections.singletonList(new File(path))))
                    .blockingFirst();
            if (result == null || result.getResult() != 1 || result.getData() == null || result.getData().isEmpty()) {
                return "";
            }
            String url = result.getData().get(0).getImgUrl();
            if (url == null) {
                return "";
            }
            return url.startsWith("/") ? ApiConfig.BASE_URL + url : url;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("upload failed: " + path, e);
            return "";
        }
    }
}
