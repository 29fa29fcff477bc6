/*
 * Shows preferences inflated from an XML resource and opens external pages when they are tapped.
 * onViewCreated paints the view opaque black and registers this fragment as the click listener on
 * each direct child of the preference screen, so preferences nested inside categories get no
 * listener. A tap is matched by key. The key equal to the rate_us_caps string opens the store
 * listing, and five fixed keys open URLs taken from string resources.
 */
package pl.weldevo.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;

import pl.weldevo.netigenapi.AppDialogs;
import pl.weldevo.netigenapi.AppResources;

public class RatingPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(AppResources.xml.rating_layout);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The rate key comes from a string resource, so it is compared here, before the switch on
        // literal keys.
        if (preference.getKey().equals(getString(AppResources.string.rate_us_caps))) {
            Activity activity = getActivity();
            if (activity != null) {
                AppDialogs.openStoreLink(activity, activity.getPackageName());
            }
        }

        switch (preference.getKey()) {
            case "facebook":
                AppDialogs.openUrl(getActivity(), getString(AppResources.string.facebook_url));
                break;
            case "twitter":
                AppDialogs.openUrl(getActivity(), getString(AppResources.string.twitter_url));
                break;
            case "google":
                AppDialogs.openUrl(getActivity(), getString(AppResources.string.google_plus_url));
                break;
            case "website":
                AppDialogs.openUrl(getActivity(), getString(AppResources.string.www_url));
                break;
            case "youtube":
                AppDialogs.openUrl(getActivity(), getString(AppResources.string.youtube));
                break;
        }
        // Returning true marks every click as handled, whether it matched a key or not.
        return true;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundColor(0xff000000);

        PreferenceScreen ps = getPreferenceScreen();
        for (int i = 0; i < ps.getPreferenceCount() ; i++) {
            ps.getPreference(i).setOnPreferenceClickListener(this);
        }
    }
}
