package cjws.GrossProfit;

import android.support.v4.app.Fragment;
import android.view.View;

import advert.AdView;

/**
 * Base of the three tabs. Each tab's onCreateView sets rootView, and its onActivityCreated calls
 * loadAd() to load the banner advert that each tab's layout holds.
 */
public class ProfitParent extends Fragment {

    View rootView;

    /**
     * rootView must already be set, and the layout must hold an AdView with id adView.
     */
    void loadAd() {
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        adView.loadAd();
    }
}
