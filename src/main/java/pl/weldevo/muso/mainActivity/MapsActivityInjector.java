package pl.weldevo.muso.mainActivity;

/**
 * Sets the activity's package-visible presenter field.
 */
public final class MapsActivityInjector {
    public static void injectPresenter(MapsActivity instance, MapsPresenter presenter) {
        // Must be set before onCreate calls attachView on this field.
        instance.presenter = presenter;
    }
}
