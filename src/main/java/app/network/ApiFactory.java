package app.network;

import ae.z0_2;

import android.content.Context;

import cb.n_2;

import java.util.concurrent.TimeUnit;

import ld.a0_2;
import ld.b0_2;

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
        z0_2 retrofitBuilder;
        z8.k_2.l(context, "context");
        z8.k_2.l(host, "host");

        xd.b_2 logInterceptor = new xd.b_2();
        logInterceptor.c = 1;

        a0_2 httpClient = new a0_2();

        // This service adds the User-Agent interceptor before logging; the status service adds
        // logging first.
        RequestInterceptor requestInterceptor = new RequestInterceptor(context);
        httpClient.c.add(requestInterceptor);

        httpClient.c.add(logInterceptor);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        z8.k_2.l(timeUnit, "unit");
        // Sets three timeouts: two of 45 seconds and one of 60 seconds.
        httpClient.t = md.b_2.b(45L, timeUnit);

        httpClient.s = md.b_2.b(45L, timeUnit);

        httpClient.r = md.b_2.b(60L, timeUnit);

        b0_2 client = new b0_2(httpClient);

        z0_2 retrofitBuilder_ = new z0_2();
        retrofitBuilder_.a("https://" + host + "/");
        retrofitBuilder_.a = client;

        n_2 jsonConverter = new n_2();
        be.a_2 converterFactory = new be.a_2(jsonConverter);
        retrofitBuilder_.c.add(converterFactory);
        retrofitBuilder = retrofitBuilder_;

        Object service = retrofitBuilder.b().d(MessageApi.class);
        return (MessageApi) service;
    }

    /**
     * Creates the item service.
     *
     * @return A configured implementation of ItemApi.
     */
    public static ItemApi createStatusService() {
        xd.b_2 logInterceptor = new xd.b_2();
        logInterceptor.c = 1;

        a0_2 httpClient = new a0_2();
        httpClient.c.add(logInterceptor);

        // The no-argument constructor selects the bearer-token kind, so this service sends both a
        // token and a fixed User-Agent.
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        httpClient.c.add(requestInterceptor);

        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
        httpClient.c.add(userAgentInterceptor);

        TimeUnit timeUnit = TimeUnit.SECONDS;
        z8.k_2.l(timeUnit, "unit");
        // Only one timeout is set here; the others keep the client defaults.
        httpClient.r = md.b_2.b(45L, timeUnit);

        b0_2 client = new b0_2(httpClient);

        z0_2 retrofitBuilder_ = new z0_2();
        retrofitBuilder_.a("https://status-api.example/");
        retrofitBuilder_.a = client;

        n_2 jsonConverter = new n_2();
        be.a_2 converterFactory = new be.a_2(jsonConverter);
        retrofitBuilder_.c.add(converterFactory);

        Object service = retrofitBuilder_.b().d(ItemApi.class);
        return (ItemApi) service;
    }
}
