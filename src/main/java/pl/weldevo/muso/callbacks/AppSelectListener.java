/*
 * Single callback receiving the app entry a user tapped.
 */
package pl.weldevo.muso.callbacks;

import pl.weldevo.muso.models.MusoApps;

public interface AppSelectListener {
    void onAppSelected(MusoApps app);
}
