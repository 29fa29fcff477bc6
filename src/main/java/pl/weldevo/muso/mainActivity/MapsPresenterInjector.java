/*
 * Sets the presenter's package-visible dataSource field to the given MapsInteractor.
 */
package pl.weldevo.muso.mainActivity;

public final class MapsPresenterInjector {
    public static void injectDataSource(MapsPresenter presenter, MapsInteractor dataSource) {
        presenter.dataSource = dataSource;
    }
}
