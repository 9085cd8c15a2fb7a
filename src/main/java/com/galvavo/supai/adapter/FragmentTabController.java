/*
 * Switches between fragments sharing one container as the user checks buttons in a RadioGroup. The
 * constructor adds every fragment in a single transaction, then shows the start fragment and hides
 * the rest; after that, onCheckedChanged maps the checked button's child position to the fragment
 * at the same position. The fragment list and the group's children must line up one to one.
 * currentIndex is the shared state: showFragment writes it and getCurrentFragment reads it. An
 * optional OnTabChangeListener is told the new position after each switch.
 */
package com.galvavo.supai.adapter;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment  底部tab导航控制器
 */
public class FragmentTabController implements RadioGroup.OnCheckedChangeListener {

    private FragmentActivity activity;

    /**
     * 存放所有Fragment的集合
     */
    private List<Fragment> fragments;

    /**
     * 用于切换tab
     */
    private RadioGroup radioGroup;

    /**
     * 上一点击tab索引，默认选中第一个tab
     */
    private int currentIndex;

    private OnTabChangeListener listener;

    public FragmentTabController(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        //将所有的fragment都添加到framentManager中，但都暂时隐藏掉
        for (int i = 0; i < fragments.size(); i++) {
            transaction.add(containerId, fragments.get(i));
        }
        // commitNow applies the adds synchronously, so every fragment is attached before
        // showFragment starts its show and hide transactions.
        transaction.commitNow();
        //默认显示第一页
        getCurrentFragment().onResume();
        currentIndex = 0;
        showFragment(0);
        radioGroup.setOnCheckedChangeListener(this);
    }

    public FragmentTabController(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup radioGroup,
                                 int index) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        //将所有的fragment都添加到framentManager中，但都暂时隐藏掉
        for (int i = 0; i < fragments.size(); i++) {
            transaction.add(containerId, fragments.get(i));
        }
        transaction.commitNow();
        // currentIndex must be set before getCurrentFragment, which indexes the list with it, so
        // index has to lie within 0 to fragments.size() minus 1.
        currentIndex = index;
        getCurrentFragment().onResume();
        showFragment(currentIndex);
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 显示对应索引tab的fragment，并隐藏之前上一个显示的fragment
     */
    private void showFragment(int index) {
        //隐藏上一个界面
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // A separate FragmentTransaction is taken from the manager for each fragment, and commitNow() is called once
            // per fragment.
            FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            if (index == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commitNow();
        }

        // Set after the transactions, so from here on getCurrentFragment returns the fragment that
        // is now visible.
        currentIndex = index;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public interface OnTabChangeListener {
        /**
         * currentIndex is the fragment position, which equals the checked button's child position
         * in the group.
         */
        void onTabChanged(RadioGroup group, int checkedId, int currentIndex);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the child count and fragment count differ, no mapping is tried: the first fragment
        // is shown, and neither the pause and resume calls nor the listener run.
        if (radioGroup.getChildCount() == fragments.size()) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                if (radioGroup.getChildAt(i).getId() == checkedId) {
                    Fragment fragment = fragments.get(i);
                    // Order matters: the outgoing fragment is paused before showFragment moves
                    // currentIndex, because afterwards getCurrentFragment would return the new
                    // one. For example, checking the third button gives i = 2, shows fragment 2,
                    // and passes 2 to the listener.
                    getCurrentFragment().onPause(); // 暂停当前tab
                    fragment.onResume(); // 启动目标tab的onResume()
                    showFragment(i);
                    if (listener != null) {
                        listener.onTabChanged(group, checkedId, i);
                    }
                }
            }
        } else {
            showFragment(0);
        }
    }

}
