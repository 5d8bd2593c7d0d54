/*
 * Supplies a ViewPager2 with a caller-provided list of ready-made fragments. setItems must run
 * before the pager asks for pages: createFragment reads the list directly, while getItemCount
 * reports zero until a list is set.
 */
package com.mg.yurao.datapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentStateAdapter {

    List<Fragment> mItems;

    public MainFragmentPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }


    public MainFragmentPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }


    public MainFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // The fragment stored at this index is handed back as-is, not built here, so every page is
        // the same object that the caller put in the list.
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return mItems==null?0:mItems.size();
    }

    public void setItems(List<Fragment> items) {
        mItems = items;
    }
}
