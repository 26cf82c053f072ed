/*
 * Supplies the three step fragments to a pager by position: 0 gives step 1, 1 step 2 and 2 step 3.
 * The fragments are built by the caller and handed in once, so the same instances are returned
 * each time, while the page count comes from tabCount alone.
 */
package lorralia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class LorraLiaPageAdapter extends FragmentStatePagerAdapter{

    private int tabCount;
    LorraLia_Fragment_Step1 fragment1;
    LorraLia_Fragment_Step2 fragment2;
    LorraLia_Fragment_Step3 fragment3;

    public LorraLiaPageAdapter(FragmentManager fm, int tabCount,  LorraLia_Fragment_Step1 fragment1, LorraLia_Fragment_Step2 fragment2, LorraLia_Fragment_Step3 fragment3 ) {
        super(fm);

        this.tabCount = tabCount;
        this.fragment1 = fragment1;
        this.fragment2 = fragment2;
        this.fragment3 = fragment3;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return fragment1;
            case 1:
                return fragment2;
            case 2:
                return fragment3;

            // Any position past 2, which a tabCount above 3 would request, gets null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
