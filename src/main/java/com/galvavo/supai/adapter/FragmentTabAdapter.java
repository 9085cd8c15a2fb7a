/*
 * Supplies ViewPager pages from a list of fragments with a parallel list of page titles. getItem
 * and getPageTitle index both lists by the same position, so titles needs at least as many entries
 * as fragments.
 */
package com.galvavo.supai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are stored as given, so a later setData clears and refills the caller's own
        // lists.
        this.fragments = fragments;
        this.titles = titles;
    }

    // 每次刷新数据时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public void setData(List<Fragment> dataList, List<String> titleList) {
        titles.clear();
        fragments.clear();
        // Clearing before adding replaces every page instead of appending to the old ones.
        fragments.addAll(dataList);
        titles.addAll(titleList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
