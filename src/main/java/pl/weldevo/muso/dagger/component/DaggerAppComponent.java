/*
 * Wires two activities and five fragments to their presenters. Builder takes one PresenterModule,
 * and initialize wraps a factory for each presenter type in DoubleCheck. Each inject overload then
 * pulls from the matching provider and hands the result to that screen's injector class. Because
 * DoubleCheck memoizes, every screen of a given type gets the same presenter instance for the life
 * of this component. That presenter is created lazily on the first injection, not at build time.
 * The module must be set before build(), and it is the only module this component reads.
 */
package pl.weldevo.muso.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoFragment;
import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoFragmentInjector;
import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoPresenter;
import pl.weldevo.muso.dagger.module.AppsWeldevoPresenterFactory;
import pl.weldevo.muso.dagger.module.EditUserProfilPresenterFactory;
import pl.weldevo.muso.dagger.module.FavoriteUserListPresenterFactory;
import pl.weldevo.muso.dagger.module.LoginPresenterFactory;
import pl.weldevo.muso.dagger.module.MapsPresenterFactory;
import pl.weldevo.muso.dagger.module.PresenterModule;
import pl.weldevo.muso.dagger.module.SearchUserPresenterFactory;
import pl.weldevo.muso.dagger.module.UserProfilPresenterFactory;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilFragment;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilFragmentInjector;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilHelper;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListFragment;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListFragmentInjector;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListPresenter;
import pl.weldevo.muso.loginActivity.LoginActivity;
import pl.weldevo.muso.loginActivity.LoginActivityInjector;
import pl.weldevo.muso.loginActivity.LoginActivityPresenter;
import pl.weldevo.muso.mainActivity.MapsActivity;
import pl.weldevo.muso.mainActivity.MapsPresenter;
import pl.weldevo.muso.mainActivity.MapsActivityInjector;
import pl.weldevo.muso.searchUserFragment.SearchUserFragment;
import pl.weldevo.muso.searchUserFragment.SearchUserFragmentInjector;
import pl.weldevo.muso.searchUserFragment.SearchUserPresenter;
import pl.weldevo.muso.userProfilFragment.UserProfilFragment;
import pl.weldevo.muso.userProfilFragment.UserProfilFragmentInjector;
import pl.weldevo.muso.userProfilFragment.UserProfilPresenter;

public final class DaggerAppComponent implements NetworkComponent {
  /**
   * Each provider field is assigned once in initialize and holds a DoubleCheck wrapper. Its get()
   * calls the underlying factory only on first use and returns the cached object on every later
   * call.
   */
  private Provider<LoginActivityPresenter> loginPresenterProvider;

  private Provider<MapsPresenter> mapsActivityPresenterProvider;

  private Provider<UserProfilPresenter> userProfilPresenterProvider;

  private Provider<FavoriteUserListPresenter> favoriteUserListPresenterProvider;

  private Provider<AppsWeldevoPresenter> appsWeldevoPresenterProvider;

  /**
   * Typed as EditUserProfilHelper; it feeds EditUserProfilFragmentInjector.setPresenter.
   */
  private Provider<EditUserProfilHelper> editUserProfilPresenterProvider;

  private Provider<SearchUserPresenter> searchUserPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module.
   */
  private DaggerAppComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Returns an empty Builder; presenterModule must be called on it before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * All seven providers share the one PresenterModule. A presenter is therefore built from
   * whatever the module's application yields at the first get(), not at the time initialize runs.
   */
  private void initialize(final Builder builder) {

    // Example: the first LoginActivity injection runs LoginPresenterFactory.get, which calls
    // provideLoginPresenter on the module. A second LoginActivity then receives that same cached
    // presenter without another module call.
    this.loginPresenterProvider =
        DoubleCheck.provider(LoginPresenterFactory.create(builder.presenterModule));
    this.mapsActivityPresenterProvider =
        DoubleCheck.provider(MapsPresenterFactory.create(builder.presenterModule));
    this.userProfilPresenterProvider =
        DoubleCheck.provider(
            UserProfilPresenterFactory.create(
                builder.presenterModule));
    this.favoriteUserListPresenterProvider =
        DoubleCheck.provider(
            FavoriteUserListPresenterFactory.create(builder.presenterModule));
    this.appsWeldevoPresenterProvider =
        DoubleCheck.provider(AppsWeldevoPresenterFactory.create(builder.presenterModule));
    this.editUserProfilPresenterProvider =
        DoubleCheck.provider(
            EditUserProfilPresenterFactory.create(builder.presenterModule));
    this.searchUserPresenterProvider =
        DoubleCheck.provider(
            SearchUserPresenterFactory.create(
                builder.presenterModule));
  }

  /**
   * Each private injectX helper fetches the memoized presenter, passes it to the screen's injector
   * class and returns the same instance it was given.
   */
  private AppsWeldevoFragment injectAppsWeldevoFragment(AppsWeldevoFragment instance) {
    AppsWeldevoFragmentInjector.injectPresenter(instance, appsWeldevoPresenterProvider.get());
    return instance;
  }

  private EditUserProfilFragment injectEditUserProfilFragment(EditUserProfilFragment instance) {
    // Unlike the other helpers, this one calls setPresenter rather than injectPresenter on its
    // injector.
    EditUserProfilFragmentInjector.setPresenter(instance, editUserProfilPresenterProvider.get());
    return instance;
  }

  private FavoriteUserListFragment injectFavoriteUserListFragment(FavoriteUserListFragment instance) {
    FavoriteUserListFragmentInjector.injectPresenter(instance, favoriteUserListPresenterProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivityInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private MapsActivity injectMapsActivity(MapsActivity instance) {
    MapsActivityInjector.injectPresenter(instance, mapsActivityPresenterProvider.get());
    return instance;
  }

  private SearchUserFragment injectSearchUserFragment(SearchUserFragment instance) {
    SearchUserFragmentInjector.injectPresenter(instance, searchUserPresenterProvider.get());
    return instance;
  }

  private UserProfilFragment injectUserProfilFragment(UserProfilFragment instance) {
    UserProfilFragmentInjector.injectPresenter(instance, userProfilPresenterProvider.get());
    return instance;
  }

  /**
   * Each overload handles one screen type. A type not listed in NetworkComponent cannot be injected
   * by this component.
   */
  @Override
  public void inject(AppsWeldevoFragment fragment) {
    injectAppsWeldevoFragment(fragment);
  }

  @Override
  public void inject(EditUserProfilFragment fragment) {
    injectEditUserProfilFragment(fragment);
  }

  @Override
  public void inject(FavoriteUserListFragment fragment) {
    injectFavoriteUserListFragment(fragment);
  }

  /**
   * Activities follow the same dispatch as fragments: one provider lookup, then one injector call.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(MapsActivity activity) {
    injectMapsActivity(activity);
  }

  @Override
  public void inject(SearchUserFragment fragment) {
    injectSearchUserFragment(fragment);
  }

  @Override
  public void inject(UserProfilFragment fragment) {
    injectUserProfilFragment(fragment);
  }

  /**
   * Collects the single required module; presenterModule is its only setter.
   */
  public static final class Builder {
    private PresenterModule presenterModule;

    private Builder() {
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull, so a null argument fails here
     * with NullPointerException rather than later.
     */
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * Returns the interface type, so callers see only the inject overloads.
     */
    public NetworkComponent build() {
      // Covers the case where presenterModule was never called. The message names the module
      // through its canonical class name.
      if (presenterModule == null) {
        throw new IllegalStateException(PresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
