/*
 * Sets the presenter's package-private interactor field; FragmentComponentImpl passes its cached
 * AppsWeldevoInteractor.
 */
package pl.weldevo.muso.appsWeldevoFragment;

public final class AppsWeldevoPresenterInjector {
  public static void injectInteractor(AppsWeldevoPresenter instance, AppsWeldevoInteractor interactor) {
    instance.interactor = interactor;
  }
}
