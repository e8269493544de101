/*
 * Builds the tabbed screen in onCreate: the pager gets its adapter first, then the action bar
 * switches to tab mode and gains one tab per title, and then a page-change listener is attached.
 * Tab positions and page indices pass across unchanged in both directions, so the order of the
 * titles must match the adapter's page order.
 */
package cjws.GrossProfit;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Start of the app: a ViewPager holding the three tabs, with action-bar tabs in the adapter's
 * order. Selecting a tab shows its page, and swiping to a page selects its tab.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

    ViewPager viewPager;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));

        actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // A tab's position is its index in this array, and onTabSelected hands that position to
        // the pager as a page index.
        for (int tab : new int[] {R.string.tab_margin, R.string.tab_discount, R.string.tab_split}) {
            actionBar.addTab(actionBar.newTab().setText(tab).setTabListener(this));
        }

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step when the page changes by a swipe or by a
                // setCurrentItem call.
                actionBar.setSelectedNavigationItem(position);
            }
        });
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
