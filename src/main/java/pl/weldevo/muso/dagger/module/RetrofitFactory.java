/*
 * Exposes NetworkModule.provideRetrofit as a Factory, pulling Gson and OkHttpClient from injected
 * providers. Every get reads both providers and asks the module for a new Retrofit. A null result
 * becomes NullPointerException with the fixed message.
 */
package pl.weldevo.muso.dagger.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gson;

  private final Provider<OkHttpClient> okHttpClient;

  public RetrofitFactory(
      NetworkModule module,
      Provider<Gson> gson,
      Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.gson = gson;
    this.okHttpClient = okHttpClient;
  }

  @Override
  public Retrofit get() {
    // Gson is fetched before the client. If both providers build fresh objects, each call creates
    // a new Gson, Cache, client and Retrofit.
    return provideRetrofit(module, gson.get(), okHttpClient.get());
  }

  public static Retrofit provideRetrofit(NetworkModule instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves both providers, Gson first, and then delegates to provideRetrofit.
   */
  public static Retrofit provideRetrofitFromProviders(
      NetworkModule instance,
      Provider<Gson> gson,
      Provider<OkHttpClient> okHttpClient) {
    return provideRetrofit(instance, gson.get(), okHttpClient.get());
  }

  public static RetrofitFactory create(
      NetworkModule module,
      Provider<Gson> gson,
      Provider<OkHttpClient> okHttpClient) {
    return new RetrofitFactory(module, gson, okHttpClient);
  }
}
