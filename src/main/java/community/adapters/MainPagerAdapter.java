package community.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import community.fragments.FreePageFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private int tabCount;
    FreePageFragment tabFragment2;


    public MainPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
            default:

                tabFragment2 = new FreePageFragment();
                Bundle args = new Bundle();
                args.putString("collection_name", "freeboard");
                tabFragment2.setArguments(args);
                return tabFragment2;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
