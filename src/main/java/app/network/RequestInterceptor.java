package app.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import f8.m_2;
import f8.n_2;

import g8.e0_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import ld.c0_2;
import ld.d0_2;
import ld.h0_2;
import ld.i0_2;
import ld.v_2;

public final class RequestInterceptor implements v_2 {
    /**
     * 0 adds a bearer token and any other value sets User-Agent; state holds the Context only for
     * the second.
     */
    public final int kind;
    public final Object state;

    // Adds a Firebase ID token as bearer authorization
    public RequestInterceptor() {
        this.kind = 0;
        this.state = "";
    }

    // Adds a User-Agent header built from the app's package info
    public RequestInterceptor(Context context) {
        this.kind = 1;
        z8.k_2.l(context, "context");
        this.state = context;
    }

    @Override
    public i0_2 a(qd.f_2 chain) {
        try {
            switch (this.kind) {
                case 0: return authIntercept(chain);
                // Any kind other than 0 lands here, and that path casts state to Context.
                default: return agentIntercept(chain);
            }
        } catch (Throwable t) {
            // Checked exceptions, such as a failed package lookup, pass out unchanged instead of
            // being wrapped.
            throw rethrow(t);
        }
    }

    private i0_2 authIntercept(qd.f_2 chain) {
        s8.b_2 request = chain.e;
        try {
            m_2 user;
            Task task;
            // With no signed-in user, signs in anonymously and blocks this thread for up to 20
            // seconds.
            if (FirebaseAuth.getInstance().f == null) {
                task = FirebaseAuth.getInstance().c();
                z8.k_2.k(task, "signInAnonymously(...)");
                e0_2 result = (e0_2) Tasks.await(task, 20L, TimeUnit.SECONDS);
                user = result.a;
            } else {
                user = FirebaseAuth.getInstance().f;
            }
            // With no user, the request goes on without an Authorization header.
            if (user != null) {
                FirebaseAuth auth;
                String token;
                w7.i_2 app = w7.i_2.f(((g8.d_2) user).c);

                auth = FirebaseAuth.getInstance(app);
                // Not forcing a refresh lets a still-valid token be reused; the wait is capped at
                // 20 seconds.
                boolean forceRefresh = false;
                task = auth.e(user, forceRefresh);
                z8.k_2.k(task, "getIdToken(...)");

                n_2 tokenResult = (n_2) com.google.android.gms.tasks.Tasks.await(task, 20L, java.util.concurrent.TimeUnit.SECONDS);
                token = tokenResult.a;
                d0_2 builder = request.p();
                StringBuilder sb = new StringBuilder();
                sb.append("Bearer ");
                sb.append(token);
                String authValue = sb.toString();
                z8.k_2.l(authValue, "value");
                builder.c.a("Authorization", authValue);
                request = builder.a();
            }
            return chain.b(request);
        } catch (Exception e) {
            try {
                j8.c_2.a().b("AuthInterceptor");
                j8.c_2.a().c(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return chain.b(request);
        }
    }

    private i0_2 agentIntercept(qd.f_2 chain) throws PackageManager.NameNotFoundException {
        int sdkInt;
        PackageInfo pInfo;
        s8.b_2 request = chain.e;
        sdkInt = Build.VERSION.SDK_INT;
        // From API 33 the lookup takes a flags object rather than an int.
        if (sdkInt >= 33) {
            Context mContext = (Context) state;
            PackageManager pm2 = mContext.getPackageManager();
            ApplicationInfo appInfoHelper = mContext.getApplicationInfo();
            PackageManager.PackageInfoFlags flags = a7.c_2.d();
            pInfo = pm2.getPackageInfo(appInfoHelper.packageName, flags);
        } else {
            Context mContext = (Context) state;
            PackageManager pm3 = mContext.getPackageManager();
            ApplicationInfo appInfoHelper = mContext.getApplicationInfo();
            pInfo = pm3.getPackageInfo(appInfoHelper.packageName, 0);
        }
        // The package lookup runs before this try, so a lookup failure is rethrown rather than
        // turned into a 400 response.
        try {
            // Fields are joined by ';', e.g. "a.b;2.0;14;<model>".
            String format = java.lang.String.format("%s;%s;%s;%s", ((Context) state).getApplicationInfo().packageName, pInfo.versionName, Build.VERSION.RELEASE, Build.MODEL);
            d0_2 builder = request.p();
            z8.k_2.j(format);
            builder.b("User-Agent", format);
            return chain.b(builder.a());
        } catch (Exception ex) {
            String errorMessage;
            if (ex instanceof SocketTimeoutException) {
                errorMessage = "Timeout - Please check your internet connection";
            } else if (ex instanceof UnknownHostException) {
                errorMessage = "Unable to make a connection. Please check your internet";
            } else if (ex instanceof sd.a_2) {
                errorMessage = "Connection shutdown. Please check your internet";
            } else if (ex instanceof IOException) {
                errorMessage = "Server is unreachable, please try again later.";
            } else if (ex instanceof IllegalStateException) {
                errorMessage = String.valueOf(ex.getMessage());
            } else {
                errorMessage = String.valueOf(ex.getMessage());
            }
            h0_2 errorBuilder = new h0_2();
            z8.k_2.l(request, "request");
            errorBuilder.a = request;
            errorBuilder.b = c0_2.HTTP_1_1;
            errorBuilder.c = 400;
            errorBuilder.d = errorMessage;
            errorBuilder.g = fc.j_2.g("{" + ex + "}");
            return errorBuilder.a();
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
