/*
 * Exposes NetworkModule.provideOkHttpClient as a Factory, taking the Cache from an injected
 * provider. Every get reads the cache provider and builds a new client. A null client from the
 * module raises NullPointerException with a fixed message.
 */
package pl.weldevo.muso.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cache;

  public OkHttpClientFactory(NetworkModule module, Provider<Cache> cache) {
    this.module = module;
    this.cache = cache;
  }

  @Override
  public OkHttpClient get() {
    // The cache provider is read before the module is called, on every invocation.
    return provideOkHttpClient(module, cache.get());
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Cache cache) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(cache), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves the Cache first, then takes the same path as provideOkHttpClient.
   */
  public static OkHttpClient provideOkHttpClientFromProvider(NetworkModule instance, Provider<Cache> cache) {
    return provideOkHttpClient(instance, cache.get());
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<Cache> cache) {
    return new OkHttpClientFactory(module, cache);
  }
}
