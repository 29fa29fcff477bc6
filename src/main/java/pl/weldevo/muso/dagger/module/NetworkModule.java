/*
 * Builds the HTTP stack around a base URL fixed at construction. Gson uses identity field naming,
 * and the disk Cache lives in the app's cache directory. The OkHttpClient uses that cache with
 * 60-second timeouts, and Retrofit combines them with a Gson converter and an RxJava2 call
 * adapter. Each method returns a new object per call.
 */
package pl.weldevo.muso.dagger.module;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    private String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * IDENTITY keeps JSON keys equal to Java field names, so renaming a model field changes the
     * names read and written.
     */
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        return gsonBuilder.create();
    }

    /**
     * Retrofit.Builder.build fails if no valid baseUrl is set. baseUrl also throws for a URL whose
     * path does not end with a slash.
     */
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build();
    }


    Cache provideCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most the cache may store on disk.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024); // 10 MB
    }

    OkHttpClient provideOkHttpClient(Cache cache) {
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.cache(cache);
        // A request may wait up to 60 seconds to connect, and then up to 60 seconds for each read.
        okhttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okhttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        return okhttpBuilder.build();
    }
}
