/*
 * Stores a given interactor straight into a presenter's package-private interactor field.
 */
package pl.weldevo.muso.searchUserFragment;

public final class SearchPresenterInjector {

  public static void injectInteractor(SearchUserPresenter searchUserPresenter,
      SearchUserInteractor interactor) {
    searchUserPresenter.interactor = interactor;
  }
}
