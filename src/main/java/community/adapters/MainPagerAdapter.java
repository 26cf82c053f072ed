/*
 * Supplies the pager's pages: every position gets a new FreePageFragment whose arguments name the
 * "freeboard" collection, and the page count is the tab count given at construction.
 */
package community.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import community.fragments.FreePageFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private int tabCount;
    FreePageFragment freePageFragment;


    public MainPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 and default share one case, so every tab shows the same board; only the
        // fragment created last is kept in freePageFragment.
        switch (position) {
            case 0:
            default:

                freePageFragment = new FreePageFragment();
                Bundle args = new Bundle();
                args.putString("collection_name", "freeboard");
                freePageFragment.setArguments(args);
                return freePageFragment;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
