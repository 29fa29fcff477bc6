/*
 * Keeps the Application given at construction and exposes it package-privately for
 * ApplicationFactory.
 */
package pl.weldevo.muso.dagger.module;

import android.app.Application;

public class ApplicationHolder {
    private Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return application;
    }
}
