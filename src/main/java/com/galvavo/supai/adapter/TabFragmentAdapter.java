/*
 * Backs a ViewPager with a list of fragments and a parallel list of titles read at the same index,
 * so titles needs at least as many entries as fragments.
 */
package com.galvavo.supai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragment+viewpager 适配器
 * */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * notifyDataSetChanged 刷新
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every page is gone after notifyDataSetChanged, so all
        // pages are re-evaluated instead of kept.
        return POSITION_NONE;//any time freshen
    }

}
