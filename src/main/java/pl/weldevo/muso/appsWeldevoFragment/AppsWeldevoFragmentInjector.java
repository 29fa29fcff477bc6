/*
 * Assigns a given presenter to the fragment's package-private presenter field, which onCreate then
 * uses.
 */
package pl.weldevo.muso.appsWeldevoFragment;

public final class AppsWeldevoFragmentInjector {
  public static void injectPresenter(AppsWeldevoFragment instance, AppsWeldevoPresenter presenter) {
    instance.presenter = presenter;
  }
}
