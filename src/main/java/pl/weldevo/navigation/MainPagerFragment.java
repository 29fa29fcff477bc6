/*
 * Hosts a two-page ViewPager: a rating and links preference page at index 0 and a more-apps page
 * at index 1. An inner adapter builds the pages over the child fragment manager. The page shown
 * first is a static value shared by all instances, so setStartPage must be called before the
 * fragment's view is created for it to take effect.
 */
package pl.weldevo.navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.weldevo.netigenapi.AppResources;

public class MainPagerFragment extends Fragment {

    private Fragment moreAppsFragment;
    private static int startPage;

    /**
     * Cached per pager fragment, so the adapter gets the same instance whenever it asks for page
     * 1.
     */
    private Fragment getMoreAppsFragment() {
        if (moreAppsFragment == null) {
            moreAppsFragment = new MoreAppsFragment();
        }

        return moreAppsFragment;
    }

    public static void setStartPage(int startPage) {
        // Out-of-range values fall back to the first page: 2 or -1 both give 0.
        MainPagerFragment.startPage = (startPage < 0 || startPage > 1) ? 0 : startPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.layout.view_pager, container, false);
        ViewPager pager = (ViewPager) root.findViewById(AppResources.id.pager);
        pager.setAdapter(new MainPagerAdapter(getChildFragmentManager()));
        pager.setCurrentItem(startPage);
        return root;
    }

    public class MainPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new RatingPreferenceFragment();
                case 1:
                    return getMoreAppsFragment();
            }

            // Reached only for positions outside 0 to 1, which getCount keeps the pager from
            // asking for.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Resources resources = getResources();
            switch (position) {
                case 0:
                    return resources.getString(AppResources.string.information);
                case 1:
                    return resources.getString(AppResources.string.more_apps);
            }

            return "";
        }
    }
}
