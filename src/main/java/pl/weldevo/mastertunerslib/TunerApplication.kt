/*
 * Keeps the application context in a static field and initializes feature flags when the process
 * starts, before any activity runs.
 */
package pl.weldevo.mastertunerslib

import android.app.Application
import android.content.Context
import config.FeatureFlags

class TunerApplication : Application() {

    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext

        FeatureFlags.init(this)
    }
}
