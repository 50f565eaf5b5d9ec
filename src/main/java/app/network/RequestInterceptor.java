/*
 * OkHttp interceptor with two modes, chosen by the constructor and stored in kind. Mode 0 blocks
 * on Firebase to get or create a user, fetches its ID token and sends the request with a Bearer
 * Authorization header. On any failure it falls back to the unmodified request. Mode 1 reads the
 * app's package info through the Context held in state and sets a semicolon-separated User-Agent
 * header, turning exceptions from the rest of the chain into a synthetic 400 response. intercept
 * dispatches to the mode and lets checked exceptions escape through rethrow.
 */
package app.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;

public final class RequestInterceptor implements Interceptor {
    /**
     * 0 selects authIntercept; any other value selects agentIntercept.
     */
    public final int kind;
    /**
     * In mode 1 this holds the Context, which agentIntercept casts back. In mode 0 it is a
     * placeholder that is never read.
     */
    public final Object state;

    // Adds a Firebase ID token as bearer authorization
    public RequestInterceptor() {
        this.kind = 0;
        this.state = "";
    }

    // Adds a User-Agent header built from the app's package info
    public RequestInterceptor(Context context) {
        this.kind = 1;
        this.state = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            switch (this.kind) {
                case 0: return authIntercept(chain);
                default: return agentIntercept(chain);
            }
        } catch (Throwable t) {
            // intercept declares no checked exceptions, so an IOException or NameNotFoundException
            // from the helpers escapes through rethrow unchanged rather than wrapped.
            throw rethrow(t);
        }
    }

    private Response authIntercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            FirebaseUser user;
            Task task;
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                task = FirebaseAuth.getInstance().signInAnonymously();
                // Blocks the calling OkHttp thread for up to 20 seconds. A timeout or failed
                // sign-in throws and is handled by the catch below, so the request goes out
                // without a token.
                AuthResult result = (AuthResult) Tasks.await(task, 20L, TimeUnit.SECONDS);
                user = result.getUser();
            } else {
                user = FirebaseAuth.getInstance().getCurrentUser();
            }
            if (user != null) {
                String token;
                boolean forceRefresh = false;
                task = user.getIdToken(forceRefresh);

                GetTokenResult tokenResult = (GetTokenResult) Tasks.await(task, 20L, TimeUnit.SECONDS);
                token = tokenResult.getToken();
                Request.Builder builder = request.newBuilder();
                StringBuilder sb = new StringBuilder();
                sb.append("Bearer ");
                sb.append(token);
                String authValue = sb.toString();
                // addHeader appends, so an Authorization header already on the request would be
                // sent alongside this one.
                builder.addHeader("Authorization", authValue);
                request = builder.build();
            }
            return chain.proceed(request);
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().log("AuthInterceptor");
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // request is reassigned only after the header is built. If the first proceed throws,
            // this call sends the header-bearing request again; if the token step failed, it sends
            // the original.
            return chain.proceed(request);
        }
    }

    private Response agentIntercept(Interceptor.Chain chain) throws PackageManager.NameNotFoundException {
        int sdkInt;
        PackageInfo packageInfo;
        Request request = chain.request();
        sdkInt = Build.VERSION.SDK_INT;
        // API 33 added the PackageInfoFlags overload, and older levels use the int-flags form.
        // Both pass no extra flags.
        if (sdkInt >= 33) {
            Context context = (Context) state;
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = context.getApplicationInfo();
            PackageManager.PackageInfoFlags flags = PackageManager.PackageInfoFlags.of(0);
            packageInfo = packageManager.getPackageInfo(appInfo.packageName, flags);
        } else {
            Context context = (Context) state;
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = context.getApplicationInfo();
            packageInfo = packageManager.getPackageInfo(appInfo.packageName, 0);
        }
        try {
            // Produces packageName;versionName;release;model, e.g. org.sample;1.4;14;ModelX. A
            // NameNotFoundException from the lookup above is outside this try and propagates.
            String format = String.format("%s;%s;%s;%s", ((Context) state).getApplicationInfo().packageName, packageInfo.versionName, Build.VERSION.RELEASE, Build.MODEL);
            Request.Builder builder = request.newBuilder();
            builder.header("User-Agent", format);
            return chain.proceed(builder.build());
        } catch (Exception ex) {
            String errorMessage;
            // SocketTimeoutException, UnknownHostException and ConnectionShutdownException are
            // IOException subclasses, so they must be tested before the generic IOException
            // branch.
            if (ex instanceof SocketTimeoutException) {
                errorMessage = "Timeout - Please check your internet connection";
            } else if (ex instanceof UnknownHostException) {
                errorMessage = "Unable to make a connection. Please check your internet";
            } else if (ex instanceof ConnectionShutdownException) {
                errorMessage = "Connection shutdown. Please check your internet";
            } else if (ex instanceof IOException) {
                errorMessage = "Server is unreachable, please try again later.";
            } else if (ex instanceof IllegalStateException) {
                // String.valueOf turns a null message into the text "null", so the response
                // message is never null.
                errorMessage = String.valueOf(ex.getMessage());
            } else {
                errorMessage = String.valueOf(ex.getMessage());
            }
            Response.Builder errorBuilder = new Response.Builder();
            errorBuilder.request(request);
            errorBuilder.protocol(Protocol.HTTP_1_1);
            errorBuilder.code(400);
            errorBuilder.message(errorMessage);
            // Callers receive an HTTP 400 instead of an exception. Its body is the exception text
            // in braces, e.g. {java.net.UnknownHostException: host}.
            errorBuilder.body(ResponseBody.create((MediaType) null, "{" + ex + "}"));
            return errorBuilder.build();
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, and at the call site T is inferred as an
        // unchecked type, so the original throwable leaves as it is.
        throw (T) thrown;
    }
}
