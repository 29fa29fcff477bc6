/*
 * Exposes NetworkModule.provideGson as a Factory, rejecting a null result with
 * NullPointerException. Each get builds a new Gson, because neither this class nor the module
 * caches.
 */
package pl.weldevo.muso.dagger.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  /**
   * Static forwarder, usable without a factory instance.
   */
  public static Gson provideGson(NetworkModule instance) {
    return provideNonNullGson(instance);
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideNonNullGson(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
