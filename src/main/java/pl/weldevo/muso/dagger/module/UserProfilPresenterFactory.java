/*
 * Supplies a UserProfilPresenter to the dependency graph from PresenterModule; get() calls the
 * module's provider method on every call and passes its result through a null check.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.weldevo.muso.userProfilFragment.UserProfilPresenter;

public final class UserProfilPresenterFactory implements Factory<UserProfilPresenter> {
    private final PresenterModule module;

    public UserProfilPresenterFactory(PresenterModule module) {
        this.module = module;
    }

    public static UserProfilPresenter provideUserProfilPresenter(PresenterModule inst) {
        return provideUserProfilPresenterChecked(inst);
    }

    public static UserProfilPresenterFactory create(PresenterModule inst) {
        return new UserProfilPresenterFactory(inst);
    }

    public static UserProfilPresenter provideUserProfilPresenterChecked(PresenterModule inst) {
        // A null from the module throws NullPointerException with this message instead of
        // injecting null.
        return Preconditions.checkNotNull(inst.provideUserProfilPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserProfilPresenter get() {
        return this.getUserProfilPresenter();
    }

    public UserProfilPresenter getUserProfilPresenter() {
        return provideUserProfilPresenter(this.module);
    }
}
