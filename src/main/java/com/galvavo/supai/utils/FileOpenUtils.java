/*
 * Opens a local file in another app. After an existence check, the file is exposed through a
 * FileProvider content URI, tagged with a MIME type guessed from its extension, and sent in an
 * ACTION_VIEW intent. A missing file or a missing viewer app ends in a toast.
 */
package com.galvavo.supai.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Describe:用其他应用打开本地文件
 */
public class FileOpenUtils {

    /**
     * Must match the authority of the FileProvider declared for this app; otherwise getUriForFile
     * throws IllegalArgumentException. It also throws for a file outside the provider's configured
     * paths.
     */
    private static final String AUTHORITY = "com.galvavo.supai.fileprovider";

    /**
     * Opens the file with an app that views its type; the type comes from the file extension.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils2.showShort("文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        // The read grant lets the receiving app open the content URI. NEW_TASK allows the start
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showShort("没有可以打开该文件的应用");
        }
    }

    private static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type == null ? "*/*" : type;
    }
}
