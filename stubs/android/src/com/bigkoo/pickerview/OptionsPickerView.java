// Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView 3.x, not served by Maven
// Central): a picker dialog with up to three linked columns (setPicker with one, two or three
// levels; the second and third follow the choice in the column before). Items are shown by their
// toString(); a null item shows as blank. Submit reports the three indexes to
// OnOptionsSelectListener (unused columns report 0).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final boolean[] cyclic;
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final int[] selected = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        optionsSelectListener = builder.optionsSelectListener;
        cyclic = builder.cyclic;
        if (builder.titleText != null) titleText = builder.titleText;
        if (builder.submitColor != null) submitColor = builder.submitColor;
        if (builder.cancelColor != null) cancelColor = builder.cancelColor;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        if (wheels[0] != null) {
            setValues(wheels[0], texts(options1Items), option1);
            refresh(1);
        }
    }

    @Override
    protected View createWheels(Context context) {
        LinearLayout row = new LinearLayout(context);
        wheels[0] = wheel(context, texts(options1Items), selected[0], cyclic[0]);
        row.addView(wheels[0], columnParams());
        wheels[1] = options2Items == null ? null : wheel(context, texts(column(1)), selected[1], cyclic[1]);
        if (wheels[1] != null) row.addView(wheels[1], columnParams());
        wheels[2] = options3Items == null ? null : wheel(context, texts(column(2)), selected[2], cyclic[2]);
        if (wheels[2] != null) row.addView(wheels[2], columnParams());
        wheels[0].setOnValueChangedListener((p, o, n) -> {
            selected[0] = n;
            selected[1] = 0;
            selected[2] = 0;
            refresh(1);
        });
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener((p, o, n) -> {
                selected[1] = n;
                selected[2] = 0;
                refresh(2);
            });
        }
        if (wheels[2] != null) {
            wheels[2].setOnValueChangedListener((p, o, n) -> selected[2] = n);
        }
        return row;
    }

    /** Items of column 1 or 2 for the current choice in the columns before it. */
    private List<T> column(int level) {
        if (level == 1) {
            return get(options2Items, selected[0]);
        }
        List<List<T>> cities = get(options3Items, selected[0]);
        return get(cities, selected[1]);
    }

    private static <E> List<E> get(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    private void refresh(int fromLevel) {
        for (int level = fromLevel; level < 3; level++) {
            if (wheels[level] != null) {
                setValues(wheels[level], texts(column(level)), selected[level]);
            }
        }
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item == null ? "" : item.toString();
        }
        return texts;
    }

    @Override
    protected void returnData() {
        // The view argument given to OnOptionsSelectListener is always null in this stub, while
        // the library's 3.x OptionsPickerView passes the view that was handed to show(View), so
        // code that reads that argument gets nothing here.
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(selected[0], options2Items == null ? 0 : selected[1],
                    options3Items == null ? 0 : selected[2], null);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private boolean[] cyclic = {false, false, false};
        private String titleText;
        private Integer submitColor;
        private Integer cancelColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
