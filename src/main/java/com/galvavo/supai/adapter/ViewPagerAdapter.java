/*
 * Serves the same index-matched fragment and title lists as the tabbed adapter, but on
 * FragmentPagerAdapter, which keeps visited fragments in the fragment manager instead of
 * destroying them.
 */
package com.galvavo.supai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged re-request all pages
        // instead of keeping them in place.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
