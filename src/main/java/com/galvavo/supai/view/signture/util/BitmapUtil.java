package com.galvavo.supai.view.signture.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名图片：铺底色、按格式与质量存成文件。
 */
public class BitmapUtil {

    /**
     * 在 color 底色上画 bitmap，返回新图
     */
    public static Bitmap drawBgToBitmap(Bitmap bitmap, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * 存到应用的 signature 目录，format 为 "PNG" 或 "JPEG"（其他按 PNG），返回文件绝对路径
     */
    public static String saveImage(Context context, Bitmap bitmap, int quality, String format) throws IOException {
        Bitmap.CompressFormat compressFormat = "JPEG".equalsIgnoreCase(format) || "JPG".equalsIgnoreCase(format)
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        File dir = context.getExternalFilesDir("signature");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "signature");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String suffix = compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png";
        File file = new File(dir, "sign_" + System.currentTimeMillis() + suffix);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(compressFormat, quality, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
