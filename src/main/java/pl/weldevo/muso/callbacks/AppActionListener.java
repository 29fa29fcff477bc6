/*
 * Callbacks for an app being added or removed, and for a refresh request.
 */
package pl.weldevo.muso.callbacks;

import pl.weldevo.muso.models.MusoApps;

public interface AppActionListener {
    void onAppAdded(MusoApps app);

    void onAppRemoved(MusoApps app);

    void onRefresh();

}
