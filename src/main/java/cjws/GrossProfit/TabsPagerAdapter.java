/*
 * Supplies the three calculator tabs to a view pager, creating a new fragment for each position
 * the pager asks for.
 */
package cjws.GrossProfit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                return new MarginFragment();
            case 1:
                return new DiscountFragment();
            case 2:
                return new SplitMultiPackFragment();
        }

        // Positions other than 0 to 2 get null; getCount returning 3 keeps the pager's requests
        // within that range.
        return null;
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 3;
    }

}
