/*
 * Builds the root preference screen from an XML resource with its dividers hidden, and wires two
 * entries: tapping "settings" pops the host activity's back stack and passes control to it, while
 * the "contact_support" summary is picked by a feature flag. onCreatePreferences builds the screen
 * and handlers; onViewCreated restyles the list once the view exists.
 */
package pl.weldevo.mastertunerslib

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import config.FeatureFlags

class PreferencesFragment : PreferenceFragmentCompat() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTransparentStyle()
    }

    private fun applyTransparentStyle() {
        setDivider(ColorDrawable(Color.TRANSPARENT))
        setDividerHeight(0)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
        setupPreferences()
    }

    private fun setupPreferences() {
        // Setup settings click handler
        findPreference<Preference>("settings")?.setOnPreferenceClickListener {
            // The cast throws if the fragment is hosted by any activity other than TunerActivity,
            // and requireActivity throws if it is detached.
            getTunerActivity().apply {
                supportFragmentManager.popBackStack()
                onSettingsPreferenceClicked()
            }
            // Returning false reports the click as unhandled, so the preference's default click
            // handling still runs.
            return@setOnPreferenceClickListener false
        }

        // Setup contact support summary based on feature flag
        findPreference<Preference>("contact_support")?.setSummary(
            getString(
                if (FeatureFlags.isSettingsEnabled) {
                    R.string.contact_support_with_settings_summary
                } else {
                    R.string.contact_support_summary
                }
            )
        )
    }

    // Helper method to get TunerActivity
    private fun getTunerActivity(): TunerActivity = requireActivity() as TunerActivity
}
