/*
 * Supplies a SearchUserPresenter to the dependency graph from PresenterModule; get() calls the
 * module's provider method on every call and passes its result through a null check.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.weldevo.muso.searchUserFragment.SearchUserPresenter;

public final class SearchUserPresenterFactory implements Factory<SearchUserPresenter> {
    private final PresenterModule module;

    public SearchUserPresenterFactory(PresenterModule module) {
        this.module = module;
    }

    public static SearchUserPresenter provideSearchUserPresenter(PresenterModule inst) {
        return provideSearchUserPresenterChecked(inst);
    }

    public static SearchUserPresenterFactory create(PresenterModule inst) {
        return new SearchUserPresenterFactory(inst);
    }

    public static SearchUserPresenter provideSearchUserPresenterChecked(PresenterModule inst) {
        // A null from the module throws NullPointerException with this message instead of
        // injecting null.
        return Preconditions.checkNotNull(inst.provideSearchUserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchUserPresenter get() {
        return this.getSearchUserPresenter();
    }

    public SearchUserPresenter getSearchUserPresenter() {
        return provideSearchUserPresenter(this.module);
    }
}
