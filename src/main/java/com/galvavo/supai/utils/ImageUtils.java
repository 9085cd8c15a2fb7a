/*
 * Static image helpers for an Android app that keep no state between calls. compressImageToFile
 * downsamples a photo, lowers JPEG quality until the encoded bytes fit about 2048 KB, and writes
 * them to a new file named by the time. extractVideoFrame likewise writes one video frame as a
 * JPEG into the app's files directory and returns its path. getExifGpsLocation reads the GPS tags
 * and joins both coordinates into one string, using convertDmsToDecimal for each. The rest convert
 * between Bitmap, Drawable, resources and Base64 text.
 */
package com.galvavo.supai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.util.Base64;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.broadcast.Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    public static File compressImageToFile(String filePath){
        if (StringUtils.isBlankOrNull(filePath)){
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight without allocating pixels, so
            // the bitmap it returns is discarded.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            options.inJustDecodeBounds = false;

            //尺寸压缩
            int height = options.outHeight;
            int width = options.outWidth;

            int be = 1;
            // Only the longer side is checked against its limit, and the ratio is truncated:
            // 3000x2000 gives 3000/720 = 4.16, so 4, and 3000x4000 gives 4000/1280 = 3.1, so 3.
            // Square images keep 1. The decoder rounds a sample size down to a power of two, so 3
            // acts as 2.
            if (width > height && width > 720) {
                be = (int)(width / 720f);
            } else if (width < height && height > 1280) {
                be = (int) (height / 1280f);
            }
            if (be <= 0) {
                be = 1;
            }
            options.inSampleSize = be;
            bitmap = BitmapFactory.decodeFile(filePath, options);

            //质量压缩
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int qualityLevel = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG,qualityLevel,byteArrayOutputStream);
            int targetSize = 2048;
            // Size is checked in whole kilobytes, so the loop runs while the JPEG is at least 2049
            // KB. Each pass re-encodes at the current level and only then lowers it, so the first
            // pass repeats quality 100 and the next uses 90; if quality passes 0, compress rejects
            // the negative value and the catch returns null.
            while (byteArrayOutputStream.toByteArray().length/1024 > targetSize){
                byteArrayOutputStream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG,qualityLevel,byteArrayOutputStream);
                qualityLevel -= 10;
            }

            //内存转文件
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            // The source file is only read; the result is a new file in Constants.FILE_PATH named
            // by the current millisecond time.
            String newPath = new File(Constants.FILE_PATH, "" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            File imageFile = FileUtils.saveStream(byteArrayInputStream, newPath);

           return imageFile;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //第一个参数为经纬度，第二个参数为经纬度标识
    private static float convertDmsToDecimal(String dms, String direction_ref) {
        // Expects three comma-separated rationals for degrees, minutes and seconds, such as
        // "30/1,15/1,3600/100"; a missing part or a non-number throws, which getExifGpsLocation
        // catches.
        String[] arr = dms.split(",");
        String[] deg_arr = arr[0].split("/");
        double deg = Double.parseDouble(deg_arr[0].trim()) / Double
                .parseDouble(deg_arr[1].trim());

        String[] min_arr = arr[1].split("/");
        double min = Double.parseDouble(min_arr[0].trim()) / Double
                .parseDouble(min_arr[1].trim());

        String[] sec_arr = arr[2].split("/");
        double sec = Double.parseDouble(sec_arr[0].trim()) / Double
                .parseDouble(sec_arr[1].trim());

        // The example above gives 30 + 15/60 + 36/3600 = 30.26.
        double result = deg + (min / 60) + (sec / 3600);
        if (!direction_ref.equals("") && !direction_ref.equals("")) {
            return (float) result;
        }
        return (float) -result;
    }


    public static Bitmap decodeBitmapResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getExifGpsLocation(String filePath) {
        float ExifLat = 0;
        float ExifLng = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // 读取图片中相机型号和拍摄时间
            String t = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            String m = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
            String model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);

            // 读取图片中经纬度
            String lat = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String lng = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String lat_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String lng_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            // Both coordinates stay 0 unless all four GPS tags exist, so a photo without location
            // yields "0.0-0.0".
            if ((lat != null) && (lat_ref != null) && (lng != null) && (lng_ref != null)) {
                ExifLat = convertDmsToDecimal(lat, lat_ref);
                ExifLng = convertDmsToDecimal(lng, lng_ref);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ExifLat + "-" + ExifLng;
    }
    public static String extractVideoFrame(String videoPath) {
        if (StringUtils.isBlankOrNull(videoPath)) {
            return null;
        }

        // A blank path gives null, but any failure from here on, including a null frame, gives an
        // empty string.
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            String path = videoPath;
            mmr.setDataSource(path);
            Bitmap mFrameAtTime = mmr.getFrameAtTime();
            String pathName = PboApplication.getContext().getFilesDir().getAbsolutePath();
            File file = new File(pathName, System.currentTimeMillis() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                mFrameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; NO_WRAP keeps the Base64 text on
        // a single line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
    }
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Drawables without an intrinsic size report -1, so each side is raised to at least 1
        // pixel; setBounds then stretches the drawable over the whole bitmap.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicHeight <= 0) {
            intrinsicHeight = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth,
                intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
