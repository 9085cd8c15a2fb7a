/*
 * Starts the system camera so it writes a photo into a newly created app file, and remembers that
 * file's path. dispatchCaptureIntent makes the file with createImageFile and shares it through a
 * FileProvider URI. It then launches the camera from the fragment, or from the activity when no
 * fragment was given. getCurrentPhotoPath returns the path to read when the result arrives.
 */
package com.galvavo.supai.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.galvavo.supai.PboApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the system camera into a new file of the app; the result comes back to the
 * fragment (or else the activity) under the given request code, and the file is
 * {@link #getCurrentPhotoPath()}.
 */
public class MediaStoreCompat {

    /**
     * The authority must match the FileProvider declared for the app, otherwise getUriForFile
     * throws.
     */
    private static final String AUTHORITY = "com.galvavo.supai.fileprovider";

    private final Activity activity;
    private final Fragment fragment;
    private String currentPhotoPath;

    public MediaStoreCompat(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static boolean hasCameraFeature() {
        return PboApplication.getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public void dispatchCaptureIntent(Context context, int requestCode) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app, nothing starts and the stored path stays as it was.
        if (captureIntent.resolveActivity(context.getPackageManager()) == null) return;
        File photoFile;
        try {
            photoFile = createImageFile(context);
        } catch (IOException e) {
            // If the file cannot be created, nothing starts and the previous path is kept.
            e.printStackTrace();
            return;
        }
        // The path is stored before launch, so it is set even if the user cancels; createTempFile
        // has already created the empty file.
        currentPhotoPath = photoFile.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, photoFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the photo to the URI.
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivityForResult(captureIntent, requestCode);
        } else {
            activity.startActivityForResult(captureIntent, requestCode);
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    private File createImageFile(Context context) throws IOException {
        // createTempFile adds its own unique part after this prefix, so two shots in the same
        // second get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; internal files
        // are used then.
        if (dir == null) dir = context.getFilesDir();
        if (!dir.exists()) dir.mkdirs();
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }
}
