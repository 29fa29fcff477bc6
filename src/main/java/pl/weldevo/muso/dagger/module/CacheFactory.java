/*
 * Builds the OkHttp Cache through NetworkModule.provideCache, using the Application drawn from an
 * injected provider. The provider is read on every get, so each call yields a new Cache unless the
 * supplied provider itself caches.
 */
package pl.weldevo.muso.dagger.module;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> application;

  public CacheFactory(NetworkModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public Cache get() {
    return provideCache(module, application.get());
  }

  /**
   * A null result from the module becomes NullPointerException with the fixed message.
   */
  public static Cache provideCache(NetworkModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves the Application from the provider first, then runs the same path as provideCache.
   */
  public static Cache provideCacheFromProvider(NetworkModule instance, Provider<Application> application) {
    return provideCache(instance, application.get());
  }

  public static CacheFactory create(NetworkModule module, Provider<Application> application) {
    return new CacheFactory(module, application);
  }
}
