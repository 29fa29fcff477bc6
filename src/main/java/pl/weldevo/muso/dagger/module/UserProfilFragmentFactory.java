package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.weldevo.muso.userProfilFragment.UserProfilPresenter;

/**
 * Each get() call asks the module for a new presenter, so nothing here caches an instance between
 * calls.
 */
public final class UserProfilFragmentFactory implements Factory<UserProfilPresenter> {
    private final PresenterModule com;

    public UserProfilFragmentFactory(PresenterModule com) {
        this.com = com;
    }

    public static UserProfilPresenter provideUserProfilFragment(PresenterModule inst) {
        return provideUserProfilFragmentChecked(inst);
    }

    public static UserProfilFragmentFactory create(PresenterModule inst) {
        return new UserProfilFragmentFactory(inst);
    }

    public static UserProfilPresenter provideUserProfilFragmentChecked(PresenterModule inst) {
        // A null from the module fails here with a NullPointerException instead of being handed to
        // the injection site.
        return Preconditions.checkNotNull(inst.provideUserProfilPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserProfilPresenter get() {
        return this.getUserProfilFragment();
    }

    public UserProfilPresenter getUserProfilFragment() {
        return provideUserProfilFragment(this.com);
    }
}
