/*
 * Implements AppComponent by filling the Realm and Retrofit fields of objects that are already
 * built. The Builder takes three modules and fails if one is missing. initialize then chains
 * cached providers: the Application feeds the OkHttp cache, the cache feeds the OkHttp client, and
 * Gson plus the client feed Retrofit. Each public inject method passes the instance to a private
 * doInject method that calls per-class static injectors. These ask provideRealm for a Realm on
 * every field, while every Retrofit comes from the one cached provider.
 */
package pl.weldevo.muso.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import android.app.Application;

import retrofit2.Retrofit;

import io.realm.Realm;

import javax.inject.Provider;

import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoInteractor;
import pl.weldevo.muso.appsWeldevoFragment.AppsWeldevoInteractorInjector;
import pl.weldevo.muso.dagger.interactor.InteractorMembersInjector;
import pl.weldevo.muso.dagger.module.ApplicationFactory;
import pl.weldevo.muso.dagger.module.ApplicationHolder;
import pl.weldevo.muso.dagger.module.CacheFactory;
import pl.weldevo.muso.dagger.module.GsonFactory;
import pl.weldevo.muso.dagger.module.NetworkModule;
import pl.weldevo.muso.dagger.module.OkHttpClientFactory;
import pl.weldevo.muso.dagger.module.RealmConfigurationFactory;
import pl.weldevo.muso.dagger.module.RealmFactory;
import pl.weldevo.muso.dagger.module.RealmModule;
import pl.weldevo.muso.dagger.module.RetrofitFactory;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilPresenter;
import pl.weldevo.muso.editUserProfilFragment.EditUserProfilPresenterInjector;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListRepository;
import pl.weldevo.muso.favoriteUserListFragment.FavoriteUserListRepositoryInjector;
import pl.weldevo.muso.loginActivity.LoginModel;
import pl.weldevo.muso.loginActivity.LoginModelInjector;
import pl.weldevo.muso.mainActivity.MapsInteractorInjector;
import pl.weldevo.muso.mainActivity.MapsInteractor;
import pl.weldevo.muso.searchUserFragment.SearchUserInteractor;
import pl.weldevo.muso.searchUserFragment.SearchUserInteractorInjector;
import pl.weldevo.muso.userProfilFragment.UserProfilModel;
import pl.weldevo.muso.userProfilFragment.UserProfilModelInjector;

/**
 * The Application, Gson, cache, OkHttp and Retrofit providers are wrapped by DoubleCheck.provider, while
 * Realm is created fresh on each request and is never shared.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Each Provider field here holds a DoubleCheck wrapper, which builds its value on the first get
   * and returns that same value afterwards.
   */
  private Provider<Application> applicationProvider;

  private Provider<okhttp3.OkHttpClient> okHttpProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Kept as the module itself rather than a provider; provideRealm passes it to both Realm
   * factories on each call.
   */
  private RealmModule contextModule;

  private Provider<okhttp3.Cache> cacheProvider;

  private Provider<Retrofit> retrofitServiceProvider;

  /**
   * Reached only through Builder.build, after all three modules have been checked.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters: each factory receives the providers made on the lines above it, so moving the
   * cache line above the application line, for example, would hand CacheFactory a null provider.
   * Nothing is built here; the first retrofitServiceProvider.get() runs RetrofitFactory, and any
   * provider it reads builds on its own first get.
   */
  private void initialize(final Builder builder) {

    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.apiModule));
    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(builder.apiModule, applicationProvider));
    this.okHttpProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.apiModule, cacheProvider));
    this.retrofitServiceProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(builder.apiModule, gsonProvider, okHttpProvider));
    this.contextModule = builder.contextModule;
  }

  /**
   * Builds a RealmConfiguration from contextModule and passes both to RealmFactory on every call,
   * with no caching, so each caller gets the result of its own factory call.
   */
  private Realm provideRealm() {
    return RealmFactory.provideRealm(contextModule, RealmConfigurationFactory.provideRealmConfigurationChecked(contextModule));
  }

    /**
     * Each public inject method discards the instance that its private helper returns.
     */
    @Override
    public void injectSearchUserInteractor(SearchUserInteractor searchUserInteractor) {
        doInjectSearchUserInteractor(searchUserInteractor);
    }

    /**
     * Fields are set twice, first through InteractorMembersInjector and then through the class's
     * own injector, each time with its own provideRealm call; the Retrofit is the same cached
     * object both times. The other doInject methods follow this pattern, except the AppsWeldevo
     * and Login ones.
     */
    private SearchUserInteractor doInjectSearchUserInteractor(SearchUserInteractor instance) {
        InteractorMembersInjector.injectRealm(instance,  provideRealm());
        InteractorMembersInjector.injectRetrofit(instance, retrofitServiceProvider.get());
        SearchUserInteractorInjector.injectRealm(instance, provideRealm());
        SearchUserInteractorInjector.injectRetrofit(instance, retrofitServiceProvider.get());
        return instance;
    }


    @Override
    public void injectUserProfilModel(UserProfilModel userProfilModel) {
        doInjectUserProfilModel(userProfilModel);
    }

    private UserProfilModel doInjectUserProfilModel(UserProfilModel instance) {
        InteractorMembersInjector.injectRealm(instance, provideRealm());
        InteractorMembersInjector.injectRetrofit(instance, retrofitServiceProvider.get());
        UserProfilModelInjector.injectRealm(instance, provideRealm());
        UserProfilModelInjector.injectRetrofit(instance, retrofitServiceProvider.get());
        return instance;
    }

    @Override
    public void injectFavoriteUserListRepository(FavoriteUserListRepository favoriteUserListRepository) {
        doInjectFavoriteUserListRepository(favoriteUserListRepository);
    }

    private FavoriteUserListRepository doInjectFavoriteUserListRepository(FavoriteUserListRepository instance) {
        InteractorMembersInjector.injectRealm(instance, provideRealm());
        InteractorMembersInjector.injectRetrofit(instance, retrofitServiceProvider.get());
        FavoriteUserListRepositoryInjector.injectRealm(instance, provideRealm());
        FavoriteUserListRepositoryInjector.injectRetrofit(instance, retrofitServiceProvider.get());
        return instance;
    }

    @Override
    public void injectEditUserProfilPresenter(EditUserProfilPresenter editUserProfilPresenter) {
        doInjectEditUserProfilPresenter(editUserProfilPresenter);
    }

    private EditUserProfilPresenter doInjectEditUserProfilPresenter(EditUserProfilPresenter instance) {
        InteractorMembersInjector.injectRealm(instance, provideRealm());
        InteractorMembersInjector.injectRetrofit(instance, retrofitServiceProvider.get());
        EditUserProfilPresenterInjector.injectRealm(instance, provideRealm());
        EditUserProfilPresenterInjector.injectRetrofit(instance, retrofitServiceProvider.get());
        return instance;
    }

    @Override
    public void injectAppsWeldevoInteractor(AppsWeldevoInteractor appsWeldevoInteractor) {
        doInjectAppsWeldevoInteractor(appsWeldevoInteractor);
    }

    private AppsWeldevoInteractor doInjectAppsWeldevoInteractor(AppsWeldevoInteractor instance) {
        // The service has to be set before the interactor constructor calls service.create.
        AppsWeldevoInteractorInjector.injectService(instance, retrofitServiceProvider.get());
        AppsWeldevoInteractorInjector.injectRealm(instance, provideRealm());
        return instance;
    }

    @Override
    public void injectLoginModel(LoginModel loginModel) {
        doInjectLoginModel(loginModel);
    }

    /**
     * Uses only LoginModelInjector, so LoginModel gets one Realm and one Retrofit instead of two
     * sets.
     */
    private LoginModel doInjectLoginModel(LoginModel instance) {
        LoginModelInjector.injectRealm(instance, provideRealm());
        LoginModelInjector.injectRetrofit(instance, retrofitServiceProvider.get());
        return instance;
    }

    @Override
    public void injectMapsInteractor(MapsInteractor mapsInteractor) {
    doInjectMapsInteractor(mapsInteractor);
    }

    /**
     * MapsInteractorInjector names its Retrofit setter injectApiClient; the value is still the
     * cached Retrofit.
     */
    private MapsInteractor doInjectMapsInteractor(MapsInteractor instance) {
    InteractorMembersInjector.injectRealm(instance, provideRealm());
    InteractorMembersInjector.injectRetrofit(instance, retrofitServiceProvider.get());
    MapsInteractorInjector.injectRealm(instance, provideRealm());
    MapsInteractorInjector.injectApiClient(instance, retrofitServiceProvider.get());
    return instance;
    }

  /**
   * Collects the three modules; build is the only way to create the component, since its
   * constructor is private.
   */
  public static final class Builder {
    private NetworkModule apiModule;

    private RealmModule contextModule;

    private ApplicationHolder appModule;

    private Builder() {}

    /**
     * Checks the modules in the order RealmModule, NetworkModule, ApplicationHolder, so when
     * several are missing the message names RealmModule.
     */
    public AppComponent build() {
      if (contextModule == null) {
        throw new IllegalStateException(RealmModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(ApplicationHolder.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public Builder apiModule(NetworkModule apiModule) {
      // Passing null to a setter fails right away, through Preconditions.checkNotNull, rather than when build runs.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Each setter returns this for chaining and can be called again to replace its module before
     * build.
     */
    public Builder contextModule(RealmModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder appModule(ApplicationHolder appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
