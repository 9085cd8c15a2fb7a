package com.galvavo.supai.view.signture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * 手写签名画布：init 定下画布尺寸（可带一张底图路径），手指画黑色笔迹；reset 清空，isEmpty 判断有没有写，
 * buildAreaBitmap(true) 取笔迹所在区域（false 取整张），每次落笔、清空都回调 StepCallback。
 */
public class PaintView extends View {
    private static final int CROP_PADDING = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private int canvasWidth;
    private int canvasHeight;
    private float lastX;
    private float lastY;
    private boolean empty = true;
    private final Rect drawnArea = new Rect();
    private StepCallback stepCallback;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void init(int width, int height, String path) {
        canvasWidth = width;
        canvasHeight = height;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        empty = true;
        drawnArea.setEmpty();
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source != null) {
                bitmapCanvas.drawBitmap(source, null, new Rect(0, 0, width, height), null);
                empty = false;
                drawnArea.set(0, 0, width, height);
            }
        }
        requestLayout();
        invalidate();
    }

    public void setStepCallback(StepCallback callback) {
        this.stepCallback = callback;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void reset() {
        if (bitmapCanvas != null) {
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        path.reset();
        empty = true;
        drawnArea.setEmpty();
        invalidate();
        if (stepCallback != null) {
            stepCallback.onOperateStatusChanged();
        }
    }

    /**
     * @param isCrop true 只取笔迹外接矩形（四周留 10px），false 取整张画布
     */
    public Bitmap buildAreaBitmap(boolean isCrop) {
        if (!isCrop || drawnArea.isEmpty()) {
            return Bitmap.createBitmap(bitmap);
        }
        Rect area = new Rect(drawnArea);
        area.inset(-CROP_PADDING, -CROP_PADDING);
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return Bitmap.createBitmap(bitmap);
        }
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }

    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        bitmapCanvas = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (canvasWidth > 0 && canvasHeight > 0) {
            setMeasuredDimension(resolveSize(canvasWidth, widthMeasureSpec), resolveSize(canvasHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmapCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                include(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                bitmapCanvas.drawPath(path, paint);
                // 已画进位图的段不再重画
                path.reset();
                path.moveTo((x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                include(x, y);
                empty = false;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                bitmapCanvas.drawPath(path, paint);
                path.reset();
                include(x, y);
                empty = false;
                if (stepCallback != null) {
                    stepCallback.onOperateStatusChanged();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void include(float x, float y) {
        int half = (int) Math.ceil(paint.getStrokeWidth() / 2);
        Rect dot = new Rect((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        if (drawnArea.isEmpty()) {
            drawnArea.set(dot);
        } else {
            drawnArea.union(dot);
        }
    }

    public interface StepCallback {
        /**
         * 画布内容变了（落笔完成或清空）
         */
        void onOperateStatusChanged();
    }
}
