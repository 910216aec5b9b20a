package com.elsanix.littlelive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The category pages of the home screen, one fragment each.
 */
public class HomePagerAdapter extends DynamicPagerAdapter {
    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
