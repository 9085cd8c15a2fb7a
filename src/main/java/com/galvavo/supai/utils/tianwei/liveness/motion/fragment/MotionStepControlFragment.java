/*
 * Shows the motion steps as a horizontal row of text views built in code, rebuilt from stepBeans
 * after every change. Steps can be added, updated by index or reset before the view exists:
 * refresh returns early until onCreateView creates the layout, which then draws whatever was
 * stored.
 */
package com.galvavo.supai.utils.tianwei.liveness.motion.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvavo.supai.utils.tianwei.liveness.motion.type.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作步骤条：一排动作名，未做灰色、进行中黄色、已完成绿色。
 */
public class MotionStepControlFragment extends Fragment {
    private final List<StepBean> stepBeans = new ArrayList<>();
    private LinearLayout stepsLayout;

    public static MotionStepControlFragment newInstance() {
        return new MotionStepControlFragment();
    }

    public void addMotionStepBeans(List<StepBean> beans) {
        // Appends, so a second call repeats the row. The list holds the caller's StepBean objects,
        // so state changes made here also show up in the caller's list.
        stepBeans.addAll(beans);
        refresh();
    }

    public void updateMotionStep(int index, StepBean.StepState state) {
        // An index outside the list is ignored and nothing is redrawn.
        if (index >= 0 && index < stepBeans.size()) {
            stepBeans.get(index).setStepState(state);
            refresh();
        }
    }

    public void resetMotionStep() {
        for (StepBean bean : stepBeans) {
            bean.setStepState(StepBean.StepState.STEP_UNDO);
        }
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stepsLayout = new LinearLayout(inflater.getContext());
        stepsLayout.setOrientation(LinearLayout.HORIZONTAL);
        stepsLayout.setGravity(Gravity.CENTER);
        refresh();
        return stepsLayout;
    }

    private void refresh() {
        // The layout is null until onCreateView, and the steps are drawn then.
        if (stepsLayout == null) {
            return;
        }
        // Every refresh throws away the old views and builds one TextView per step.
        stepsLayout.removeAllViews();
        // Converts 10 dp to pixels, for example 30 px at density 3.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (StepBean bean : stepBeans) {
            TextView tv = new TextView(stepsLayout.getContext());
            tv.setText(bean.getName());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(padding, padding, padding, padding);
            switch (bean.getStepState()) {
                case STEP_CURRENT:
                    tv.setTextColor(Color.parseColor("#FFB300"));
                    break;
                case STEP_COMPLETED:
                    tv.setTextColor(Color.parseColor("#4CAF50"));
                    break;
                // The default branch covers STEP_UNDO.
                default:
                    tv.setTextColor(Color.parseColor("#999999"));
                    break;
            }
            stepsLayout.addView(tv);
        }
    }
}
