/*
 * Draws a translucent white layer over the whole view with a circular hole in the middle, then
 * strokes the hole's rim with pathPaint. getMaskBounds is the single source of the circle's
 * geometry, used both by onDraw and by callers that need the hole's position. setMaskPathColor
 * recolours the rim and requests a redraw.
 */
package com.galvavo.supai.utils.tianwei.liveness.motion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 盖在相机预览上的遮罩：四周半透明白，中间圆形镂空，圆边用 setMaskPathColor 的颜色（对齐前灰、对齐后黄）。
 */
public class AbstractOverlayView extends View {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public AbstractOverlayView(Context context) {
        this(context, null);
    }

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 0xCC alpha leaves the white about 80% opaque, so the camera preview shows faintly
        // through it.
        maskPaint.setColor(Color.parseColor("#CCFFFFFF"));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        pathPaint.setColor(Color.parseColor("#D3D3D3"));
    }

    public void setMaskPathColor(int color) {
        pathPaint.setColor(color);
        invalidate();
    }

    /**
     * 镂空圆的外接矩形（本 View 坐标）
     */
    public Rect getMaskBounds() {
        // The radius is 35% of the shorter side: for 1080x1920 it is 378, giving Rect(162, 582,
        // 918, 1338) around the centre (540, 960).
        int radius = (int) (Math.min(getWidth(), getHeight()) * 0.35f);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        return new Rect(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = getMaskBounds();
        maskPath.reset();
        // With EVEN_ODD the circle lies inside both the rectangle and the circle, so it counts
        // twice and stays unfilled, which makes the hole.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, pathPaint);
    }
}
