/*
 * Implements a Glide bitmap transformation. It center-crops the source to the aspect ratio of the
 * requested output size and draws that crop into an ARGB_8888 bitmap from Glide's pool with
 * rounded corners. It can also leave chosen corners square. The constructor captures the pool and
 * a radius given in output pixels; setSquareCorners stores per-corner flags that every later
 * transform call reads. The crop keeps source resolution and is not scaled to outWidth by
 * outHeight, which is why the radius must be converted to target pixels.
 */
package com.galvavo.supai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedBitmapTransform implements Transformation<Bitmap> {

	/**
	 * All four flags default to false, so every corner is rounded until setSquareCorners is
	 * called.
	 */
	private boolean squareTopLeft, squareTopRight, squareBottomLeft, squareBottomRight;
	private float radius;
	private BitmapPool bitmapPool;

	public RoundedBitmapTransform(Context context, float radius) {
		this.bitmapPool = Glide.get(context).getBitmapPool();
		this.radius = radius;
	}

	@NonNull
	@Override
	public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
		Bitmap source = resource.get();

		// 全局预处理
		int targetWidth, targetHeight;

		// This branch finds the largest crop with the output's aspect ratio. Example: a 1000x800
		// source with 300x100 output gives scale 1/3, so the target is 1000x333, which fits inside
		// height 800.
		if (outWidth > outHeight) {
			float scale = ((float) outHeight) / ((float) outWidth);
			targetWidth = source.getWidth();
			targetHeight = (int) (((float) source.getWidth()) * scale);
			// When a full-width crop would be too tall, full height is used instead. Example: a
			// 200x100 source with 200x150 output first gives height 150, which exceeds 100, so the
			// target becomes 133x100.
			if (targetHeight > source.getHeight()) {
				targetHeight = source.getHeight();
				targetWidth = (int) (((float) source.getHeight()) * (((float) outWidth) / ((float) outHeight)));
			}
		} else if (outWidth < outHeight) {
			float scale = ((float) outWidth) / ((float) outHeight);
			targetHeight = source.getHeight();
			targetWidth = (int) (((float) source.getHeight()) * scale);
			if (targetWidth > source.getWidth()) {
				targetWidth = source.getWidth();
				targetHeight = (int) (((float) source.getWidth()) * (((float) outHeight) / ((float) outWidth)));
			}
		} else {
			// For a square output, the largest centered square is taken; a 640x480 source gives
			// 480x480.
			targetHeight = Math.min(source.getWidth(), source.getHeight());
			targetWidth = targetHeight;
		}

		// The radius is given in output pixels and is scaled to target pixels. For example, target
		// height 200 and output height 100 double it. The result is kept in a local variable.
		float radius = this.radius * ((float) targetHeight / (float) outHeight);

		// 获取画布
		Bitmap bitmap = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		}
		// The canvas draws straight into the pooled or new bitmap, which becomes the returned
		// resource.
		Canvas canvas = new Canvas(bitmap);

		// Create a new paint with default settings.
		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// These offsets center the crop. For a 1000x800 source and a 1000x333 target, dx is 0 and
		// dy is (800-333)/2 = 233, so the shader shifts up 233 px.
		int dx = (source.getWidth() - targetWidth) / 2;
		int dy = (source.getHeight() - targetHeight) / 2;
		if (dx != 0 || dy != 0) {
			Matrix matrix = new Matrix();
			matrix.setTranslate(-dx, -dy);
			shader.setLocalMatrix(matrix);
		}

		paint.setShader(shader);
		// Anti-aliasing smooths the curved corner edges drawn by drawRoundRect.
		paint.setAntiAlias(true);

		// 绘图
		RectF rect = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
		canvas.drawRoundRect(rect, radius, radius, paint);

		// 标志为true的角绘制直角，覆盖掉圆角
		if(squareTopLeft){
			// Each square corner paints a radius-by-radius block from the same shader over the
			// rounded corner. This refills the cut-away area with image pixels, so corners must be
			// squared after the round rect is drawn.
			canvas.drawRect(0, 0, radius, radius, paint);
		}
		if(squareTopRight){
			canvas.drawRect(canvas.getWidth()-radius, 0, canvas.getWidth(), radius, paint);
		}
		if(squareBottomLeft){
			canvas.drawRect(0, canvas.getHeight()-radius, radius, canvas.getHeight(), paint);
		}
		if(squareBottomRight){
			canvas.drawRect(canvas.getWidth()-radius, canvas.getHeight()-radius, canvas.getWidth(),  canvas.getHeight(), paint);
		}
		// 关联画笔绘制的原图bitmap
		return BitmapResource.obtain(bitmap, bitmapPool);
	}

	/**
	 * The flags are read inside transform, so this must be called before Glide applies the
	 * transformation for the change to take effect.
	 */
	public void setSquareCorners(boolean squareTopLeft,boolean squareTopRight,boolean squareBottomLeft,boolean squareBottomRight) {
		this.squareTopLeft = squareTopLeft;
		this.squareTopRight = squareTopRight;
		this.squareBottomLeft = squareBottomLeft;
		this.squareBottomRight = squareBottomRight;
	}

	/**
	 * Nothing is written to the digest, so the radius and corner flags do not contribute to the
	 * disk cache key.
	 */
	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

	}
}
