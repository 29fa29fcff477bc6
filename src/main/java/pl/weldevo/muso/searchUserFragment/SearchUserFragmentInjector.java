package pl.weldevo.muso.searchUserFragment;

public final class SearchUserFragmentInjector {

  public static void injectPresenter(SearchUserFragment searchUserFragment,
      SearchUserPresenter presenter) {
    // Fills the package-visible presenter field on the fragment.
    searchUserFragment.presenter = presenter;
  }
}
