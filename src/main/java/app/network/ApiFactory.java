/*
 * Builds Retrofit clients for two HTTP services, each with its own OkHttp client, Gson converter
 * and https base URL. The message service takes its host from the caller and uses a
 * RequestInterceptor built with a context, which sets a User-Agent header. The item service reads
 * its host from AppPrefs and adds two interceptors: the no-argument RequestInterceptor, which adds
 * a Firebase bearer token, and UserAgentInterceptor. Each call builds a fresh client, so the
 * returned services share nothing.
 */
package app.network;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.dorbelio.msgar.utils.AppPrefs;

public final class ApiFactory {
    public static final ApiFactory INSTANCE = new ApiFactory();

    /**
     * Creates the messages service.
     *
     * @param context The application context needed for networking components.
     * @param host    The base URL host of the service.
     * @return A configured implementation of MessageApi.
     */
    public static MessageApi createMessageService(Context context, String host) {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing, though it stays in the chain.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        RequestInterceptor requestInterceptor = new RequestInterceptor(context);
        httpClient.addInterceptor(requestInterceptor);

        // Application interceptors run in the order they are added, so the User-Agent interceptor
        // sees the request before the logger does.
        httpClient.addInterceptor(logInterceptor);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        httpClient.writeTimeout(45L, timeUnit);

        httpClient.readTimeout(45L, timeUnit);

        // Connect gets 60 seconds, longer than the 45-second read and write limits.
        httpClient.connectTimeout(60L, timeUnit);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The host must be a bare name. The scheme and the trailing slash that Retrofit needs for
        // relative paths are added here.
        retrofitBuilder.baseUrl("https://" + host + "/");
        retrofitBuilder.client(client);

        Gson jsonConverter = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(jsonConverter);
        retrofitBuilder.addConverterFactory(converterFactory);

        return retrofitBuilder.build().create(MessageApi.class);
    }

    /**
     * Creates the item service.
     *
     * @return A configured implementation of ItemApi.
     */
    public static ItemApi createStatusService() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logInterceptor);

        // Here the logger runs first, then the token interceptor, then the User-Agent one. Only a
        // connect timeout is set, so reads and writes keep OkHttp's defaults.
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        httpClient.addInterceptor(requestInterceptor);

        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
        httpClient.addInterceptor(userAgentInterceptor);

        TimeUnit timeUnit = TimeUnit.SECONDS;
        httpClient.connectTimeout(45L, timeUnit);

        OkHttpClient client = httpClient.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://" + AppPrefs.apiHost() + "/");
        retrofitBuilder.client(client);

        Gson jsonConverter = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(jsonConverter);
        retrofitBuilder.addConverterFactory(converterFactory);

        return retrofitBuilder.build().create(ItemApi.class);
    }
}
