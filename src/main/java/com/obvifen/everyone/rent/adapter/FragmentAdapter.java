/*
 * Feeds a fixed list of BaseFgt pages to a pager, serving each page by its index in the list given
 * at construction, and uses the optional title array for tab titles.
 */
package com.obvifen.everyone.rent.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.utils.ListUtils;
import com.obvifen.everyone.rent.app.BaseFgt;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    //Fragment对象列表
    private List<BaseFgt> fgts;

    private String[] names;

    public FragmentAdapter(FragmentManager fm, List<BaseFgt> fgts) {
        super(fm);
        this.fgts = fgts;
    }

    public FragmentAdapter(FragmentManager fm, List<BaseFgt> fgts, String[] names) {
        super(fm);
        this.fgts = fgts;
        this.names = names;
    }

    @Override
    public Fragment getItem(int position) {
        return fgts.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share the page index, so names needs an entry for every page. With no array, the
        // base class title applies.
        if (names != null) return names[position];

        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {

        return ListUtils.getSize(fgts);
    }
}
