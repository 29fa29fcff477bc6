/*
 * Implements AppInjector by handing each of seven presenter or helper classes one collaborator
 * from its own provider. initialize wraps seven InteractorModule factories in DoubleCheck, so each
 * provider builds its object on the first get and returns that same object afterwards. As a
 * result, every object injected through one component shares its collaborator. For example,
 * injecting two AppsWeldevoPresenter instances gives both the same AppsWeldevoInteractor, and
 * since each presenter's constructor calls setPresenter on it, the later presenter becomes the one
 * that receives loaded apps.
 */
package pl.weldevo.muso.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoInteractor;
import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoPresenter;
import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoPresenterInjector;
import pl.weldevo.muso.dagger.module.AppsWeldevoInteractorFactory;
import pl.weldevo.muso.dagger.module.EditUserProfilInteractorFactory;
import pl.weldevo.muso.dagger.module.FavoriteUserListInteractorFactory;
import pl.weldevo.muso.dagger.module.InteractorModule;
import pl.weldevo.muso.dagger.module.LoginInteractorFactory;
import pl.weldevo.muso.dagger.module.MapsInteractorFactory;
import pl.weldevo.muso.dagger.module.SearchUserInteractorFactory;
import pl.weldevo.muso.dagger.module.UserProfilInteractorFactory;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilHelper;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilHelperInjector;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilPresenter;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListPresenter;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListPresenterInjector;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListRepository;
import pl.weldevo.muso.loginActivity.LoginModel;
import pl.weldevo.muso.loginActivity.LoginActivityPresenter;
import pl.weldevo.muso.loginActivity.LoginActivityPresenterInjector;
import pl.weldevo.muso.mainActivity.MapsInteractor;
import pl.weldevo.muso.mainActivity.MapsPresenter;
import pl.weldevo.muso.mainActivity.MapsPresenterInjector;
import pl.weldevo.muso.searchUserFragment.SearchPresenterInjector;
import pl.weldevo.muso.searchUserFragment.SearchUserInteractor;
import pl.weldevo.muso.searchUserFragment.SearchUserPresenter;
import pl.weldevo.muso.userProfilFragment.UserProfilModel;
import pl.weldevo.muso.userProfilFragment.UserProfilPresenter;
import pl.weldevo.muso.userProfilFragment.UserProfilPresenterInjector;

public final class FragmentComponentImpl implements AppInjector {
  /**
   * One provider per inject target, and each is used by exactly one inject method.
   */
  private Provider<LoginModel> loginModelProvider;

  private Provider<MapsInteractor> mapsInteractorProvider;

  private Provider<UserProfilModel> userProfilProvider;

  private Provider<FavoriteUserListRepository> favoriteUserListProvider;

  private Provider<AppsWeldevoInteractor> appsWeldevoProvider;

  private Provider<EditUserProfilPresenter> editUserProfilProvider;

  private Provider<SearchUserInteractor> searchUserProvider;

    /**
     * Private; instances come only from FragmentComponentBuilder.build, which has already checked
     * the module.
     */
    private FragmentComponentImpl(FragmentComponentBuilder builder) {
        initialize(builder);
    }


  /**
   * All seven factories take only the module, so unlike AppComponentImpl the order of these lines
   * does not matter; nothing is created until a provider's first get.
   */
  private void initialize(final FragmentComponentBuilder builder) {

    this.loginModelProvider = DoubleCheck.provider(LoginInteractorFactory.create(builder.fragmentModule));
    this.mapsInteractorProvider = DoubleCheck.provider(MapsInteractorFactory.create(builder.fragmentModule));
    this.userProfilProvider = DoubleCheck.provider(UserProfilInteractorFactory.create(builder.fragmentModule));
    this.favoriteUserListProvider =
        DoubleCheck.provider(
            FavoriteUserListInteractorFactory.create(builder.fragmentModule));
    this.appsWeldevoProvider =
        DoubleCheck.provider(
            AppsWeldevoInteractorFactory.create(builder.fragmentModule));
    this.editUserProfilProvider =
        DoubleCheck.provider(
            EditUserProfilInteractorFactory.create(builder.fragmentModule));
    this.searchUserProvider =
        DoubleCheck.provider(
            SearchUserInteractorFactory.create(builder.fragmentModule));
  }

  /**
   * Entry point for building; MuSoApplication passes an InteractorModule and stores the result as
   * its fragmentComponent.
   */
  public static FragmentComponentBuilder builder() {
    return new FragmentComponentBuilder();
  }

  /**
   * Helper for inject(UserProfilPresenter) further down; it sets the presenter's model from
   * userProfilProvider.
   */
  private UserProfilPresenter doInjectUserProfilPresenter(UserProfilPresenter instance) {
    UserProfilPresenterInjector.injectModel(instance, userProfilProvider.get());
    return instance;
  }

  @Override
  public void inject(FavoriteUserListPresenter favoriteUserListPresenter) {
    doInjectFavoriteUserListPresenter(favoriteUserListPresenter);
  }

    /**
     * Sets the presenter's repository from favoriteUserListProvider.
     */
    private FavoriteUserListPresenter doInjectFavoriteUserListPresenter(FavoriteUserListPresenter instance) {
        FavoriteUserListPresenterInjector.injectRepository(instance, favoriteUserListProvider.get());
        return instance;
    }

    @Override
    public void inject(EditUserProfilHelper editUserProfilHelper) {
        doInjectEditUserProfilHelper(editUserProfilHelper);
    }

    /**
     * The helper receives the cached EditUserProfilPresenter from editUserProfilProvider, which
     * EditUserProfilInteractorFactory builds.
     */
    private EditUserProfilHelper doInjectEditUserProfilHelper(EditUserProfilHelper instance) {
        EditUserProfilHelperInjector.injectPresenter(instance, editUserProfilProvider.get());
        return instance;
    }

    @Override
    public void inject(AppsWeldevoPresenter appsWeldevoPresenter) {
        doInjectAppsWeldevoPresenter(appsWeldevoPresenter);
    }

    /**
     * Runs inside the AppsWeldevoPresenter constructor before it calls interactor.setPresenter, so
     * the interactor must be set by the time this returns.
     */
    private AppsWeldevoPresenter doInjectAppsWeldevoPresenter(AppsWeldevoPresenter instance) {
        AppsWeldevoPresenterInjector.injectInteractor(instance, appsWeldevoProvider.get());
        return instance;

    }

    @Override
    public void inject(LoginActivityPresenter loginActivityPresenter) {
        doInjectLoginActivityPresenter(loginActivityPresenter);
    }

    /**
     * Gives the login presenter the cached LoginModel.
     */
    private LoginActivityPresenter doInjectLoginActivityPresenter(LoginActivityPresenter instance) {
        LoginActivityPresenterInjector.injectLoginModel(instance, loginModelProvider.get());
        return instance;
    }

    @Override
    public void inject(SearchUserPresenter presenter) {
        doInjectSearchUserPresenter(presenter);
    }

    /**
     * SearchPresenterInjector sets the search presenter's interactor from searchUserProvider.
     */
    private SearchUserPresenter doInjectSearchUserPresenter(SearchUserPresenter instance) {
        SearchPresenterInjector.injectInteractor(instance, searchUserProvider.get());
        return instance;
    }

    @Override
    public void inject(MapsPresenter mapsPresenter) {
        doInjectMapsPresenter(mapsPresenter);
    }

    /**
     * The maps interactor is set through injectDataSource.
     */
    private MapsPresenter doInjectMapsPresenter(MapsPresenter instance) {
        MapsPresenterInjector.injectDataSource(instance, mapsInteractorProvider.get());
        return instance;
    }

    @Override
    public void inject(UserProfilPresenter userProfilPresenter) {
        doInjectUserProfilPresenter(userProfilPresenter);
    }

    /**
     * Requires an InteractorModule: build throws IllegalStateException when none was given, and
     * the setter rejects null at once.
     */
    public static final class FragmentComponentBuilder {
        private InteractorModule fragmentModule;

        private FragmentComponentBuilder() {}

        public AppInjector build() {
        if (fragmentModule == null) {
            throw new IllegalStateException(InteractorModule.class.getCanonicalName() + " must be set");
        }
        return new FragmentComponentImpl(this);
        }

        /**
         * Replaces any module set earlier; the last one given before build is used.
         */
        public FragmentComponentBuilder fragmentModule(InteractorModule fragmentModule) {
        this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
        return this;
        }
  }
}
