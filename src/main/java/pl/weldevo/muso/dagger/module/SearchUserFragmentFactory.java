package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.weldevo.muso.searchUserFragment.SearchUserPresenter;

/**
 * Each get() call asks the module for a new presenter, so nothing here caches an instance between
 * calls.
 */
public final class SearchUserFragmentFactory implements Factory<SearchUserPresenter> {
    private final PresenterModule com;

    public SearchUserFragmentFactory(PresenterModule com) {
        this.com = com;
    }

    public static SearchUserPresenter provideSearchUserFragment(PresenterModule inst) {
        return provideSearchUserFragmentChecked(inst);
    }

    public static SearchUserFragmentFactory create(PresenterModule inst) {
        return new SearchUserFragmentFactory(inst);
    }

    public static SearchUserPresenter provideSearchUserFragmentChecked(PresenterModule inst) {
        // A null from the module fails here with a NullPointerException instead of being handed to
        // the injection site.
        return Preconditions.checkNotNull(inst.provideSearchUserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchUserPresenter get() {
        return this.getSearchUserFragment();
    }

    public SearchUserPresenter getSearchUserFragment() {
        return provideSearchUserFragment(this.com);
    }
}
