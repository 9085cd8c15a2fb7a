/*
 * Turns a Uri into a filesystem path. A file uri gives its own path. A content uri is queried
 * through the application's ContentResolver for the MediaStore DATA column. Any other scheme ends
 * in null.
 */
package com.galvavo.supai.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvavo.supai.PboApplication;

/**
 * Describe:Uri 转本地路径
 */
public class UriPathUtils {

    /**
     * The local path of a file or media-store uri, or null when the uri has none.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // try-with-resources closes the cursor, and the query may return null, which is
            // checked below.
            try (Cursor cursor = PboApplication.getContext().getContentResolver()
                    .query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // The index is -1 when the provider has no DATA column, and the method then
                    // falls through to null.
                    if (index >= 0) return cursor.getString(index);
                }
            } catch (Exception e) {
                // Query errors are only printed, and the method still returns null.
                e.printStackTrace();
            }
        }
        return null;
    }
}
