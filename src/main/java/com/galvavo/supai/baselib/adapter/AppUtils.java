/*
 * Finds the running Application once, in a static initializer, through reflection on platform
 * classes, and keeps it in a static field that the resource helpers read.
 * AppGlobals.getInitialApplication is tried first; if it throws or returns null,
 * ActivityThread.currentApplication is tried, and the result, which may still be null, is stored
 * in the finally block. The dp, sp, colour and dimension helpers all go through
 * getApplication().getResources(), so they throw NullPointerException if no Application was found.
 */
package com.galvavo.supai.baselib.adapter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import java.util.List;

public class AppUtils {

  private static Application application;
  private AppUtils() {}

  static {
      Application app = null;
      try {
          // Fast path
          app = (Application)Class.forName("android.app.AppGlobals").getMethod
                  ("getInitialApplication").invoke(null);
          if (app == null) {
              // Throwing turns a null result into the same fallback as a reflection failure, since
              // the catch below handles both.
              throw new IllegalStateException("Static initialization of Applications must be on main thread.");
          }
      } catch (Exception e) {
          Log.e(AppUtils.class.getSimpleName(), "Failed to get current application from " +
                  "AppGlobals." +
                  e.getMessage());
          // Slow path
          try {
              app = (Application)Class.forName("android.app.ActivityThread").getMethod
                      ("currentApplication").invoke(null);
          } catch (Exception ex) {
              Log.e(AppUtils.class.getSimpleName(), "Failed to get current application from " +
                      "ActivityThread." +
                      ex.getMessage());
          }
      } finally {
          // Runs on every path, so the field is assigned exactly once, to null when both lookups
          // fail.
          application = app;
      }
  }

  /**
   * 将dp值转换为px值
   */
  public static int dpToPx(float dpValue) {
      // applyDimension multiplies by display density and the cast truncates: 10dp at density 2.75
      // is 27.5, returned as 27.
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
              getApplication().getResources().getDisplayMetrics());
  }

  public static Application getApplication() {
      return application;
  }

  public static int getColor2(@ColorRes int resId) {
    return getApplication().getResources().getColor(resId);
  }
  /**
   * 通过资源ID获取尺寸
   */
  public static int getDimensionPixelSize(@DimenRes int resId){
    return getApplication().getResources().getDimensionPixelOffset(resId);
  }

  public static boolean isListNotEmpty(List list){
    return list != null && !list.isEmpty();
  }

  public static Drawable rotateBitmapToDrawable(Bitmap bitmap) {
    Matrix m = new Matrix();
    m.setRotate(90, bitmap.getWidth()/2.0F, bitmap.getHeight()/2.0F);
    float targetX, targetY;
    targetX = bitmap.getHeight();
    targetY = 0;

    final float[] values = new float[9];
    m.getValues(values);

    float x1 = values[Matrix.MTRANS_X];
    float y1 = values[Matrix.MTRANS_Y];

    // Rotating about the centre leaves the image off the canvas origin; this shift moves where the
    // old top-left corner landed to (height, 0), so a 100x40 bitmap rotated clockwise fills the
    // new 40x100 canvas exactly.
    m.postTranslate(targetX - x1, targetY - y1);

    Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(),
            Bitmap.Config.ARGB_8888);
    Paint paint = new Paint();
    Canvas canvas = new Canvas(canvasBitmap);
    canvas.drawBitmap(bitmap, m, paint);

    return new BitmapDrawable(null,canvasBitmap);
  }

  /**
   * 将sp值转换为px值
   */
  public static int spToPx(float spValue) {
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
              getApplication().getResources().getDisplayMetrics());
  }
}
