/*
 * Builds an index of first letters from a province list, draws them stacked evenly over the view's
 * height, and maps a touch's y position back to one letter. On press or drag it shows that letter
 * in an optional text view and scrolls the optional layout manager to the first data item with
 * that letter. On release it hides the text view. setDataSource must be called before any letters
 * appear.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvavo.supai.model.ProvinceCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份首字母索引条：竖排显示数据里出现的首字母，按住某个字母时在提示框里显示它，
 * 并把列表滚到该字母的第一个省份（列表前面的头部条目也算在内）。
 */
public class IndexBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    /**
     * Parallel to letters: holds the data index where each letter first appears.
     */
    private final List<Integer> letterPositions = new ArrayList<>();
    /**
     * Number of data rows, used to infer how many header rows precede them in the list.
     */
    private int dataSize;
    private LinearLayoutManager layoutManager;
    private TextView pressedShowTextView;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF666666);
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setPressedShowTextView(TextView textView) {
        this.pressedShowTextView = textView;
        return this;
    }

    public IndexBar setDataSource(List<ProvinceCityBean> data) {
        letters.clear();
        letterPositions.clear();
        dataSize = data == null ? 0 : data.size();
        for (int i = 0; i < dataSize; i++) {
            ProvinceCityBean bean = data.get(i);
            // Items with no province or no first letter are skipped and add no index entry.
            String letter = bean.getProvince() == null ? null : bean.getProvince().getFirstLetter();
            if (letter == null || letter.isEmpty()) {
                continue;
            }
            // Only the first character is kept and upper-cased, so "anhui" and "Anhui" both count
            // as A; a letter seen again later is ignored and keeps its first position.
            letter = letter.substring(0, 1).toUpperCase();
            if (!letters.contains(letter)) {
                letters.add(letter);
                letterPositions.add(i);
            }
        }
        return this;
    }

    private float itemHeight() {
        // Each letter gets an equal share of the padded height: 26 letters in 520 px give 20 px
        // each, and no letters give 0.
        return letters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // Subtracting half of ascent plus descent centres each glyph vertically on centerY,
            // rather than using centerY as the baseline.
            canvas.drawText(letters.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without letters the touch is not consumed, which also keeps the division by a zero item
        // height below from being reached.
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // y becomes a row index: with 20 px rows and no padding, y = 65 falls in row 3;
                // touches above or below the bar clamp to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (pressedShowTextView != null) {
                    pressedShowTextView.setText(letters.get(index));
                    pressedShowTextView.setVisibility(VISIBLE);
                }
                if (layoutManager != null) {
                    // 列表可能带头部（包装适配器），头部个数 = 总条目数 - 数据条数
                    int headers = Math.max(0, layoutManager.getItemCount() - dataSize);
                    // With 36 list items and 34 data rows, 2 headers are added, so a letter first
                    // found at data index 5 scrolls to adapter position 7, aligned to the top.
                    layoutManager.scrollToPositionWithOffset(letterPositions.get(index) + headers, 0);
                }
                // Consuming DOWN is what makes this view receive the following MOVE and UP events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
