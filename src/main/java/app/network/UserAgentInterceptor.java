/*
 * Sets a User-Agent built from fixed package and version literals plus the device's Android
 * release and model, then proceeds. Exceptions from the rest of the chain become a synthetic 400
 * response. Its message names the failure class and its body wraps the exception text in braces,
 * so callers see an HTTP error instead of a thrown exception.
 */
package app.network;

import android.os.Build;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;

/**
 * Interceptor that sets a fixed User-Agent header on each request.
 */
public final class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        try {
            // Gives e.g. package/version (Linux; U; Android 14;  ModelX), with two spaces before
            // the model.
            String agent = String.format("%s/%s (Linux; U; Android %s;  %s)", "com.example.chatapp", "3.1.55", Build.VERSION.RELEASE, Build.MODEL);
            Request.Builder builder = request.newBuilder();
            builder.header("User-Agent", agent);
            return chain.proceed(builder.build());
        } catch (Exception ex) {
            String reason;
            // The three specific network exceptions subclass IOException, so they are checked
            // before the IOException branch. String.valueOf below keeps the response message
            // non-null.
            if (ex instanceof SocketTimeoutException) {
                reason = "Timeout - Please check your internet connection";
            } else if (ex instanceof UnknownHostException) {
                reason = "Unable to make a connection. Please check your internet";
            } else if (ex instanceof ConnectionShutdownException) {
                reason = "Connection shutdown. Please check your internet";
            } else if (ex instanceof IOException) {
                reason = "Server is unreachable, please try again later.";
            } else if (ex instanceof IllegalStateException) {
                reason = String.valueOf(ex.getMessage());
            } else {
                reason = String.valueOf(ex.getMessage());
            }
            Response.Builder resp = new Response.Builder();
            resp.request(request);
            resp.protocol(Protocol.HTTP_1_1);
            resp.code(400);
            resp.message(reason);
            resp.body(ResponseBody.create((MediaType) null, "{" + ex + "}"));
            return resp.build();
        }
    }
}
