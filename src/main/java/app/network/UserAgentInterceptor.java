package app.network;

import android.os.Build;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import ld.c0_2;
import ld.d0_2;
import ld.h0_2;
import ld.i0_2;
import ld.v_2;

/**
 * Interceptor that sets a fixed User-Agent header on each request.
 */
public final class UserAgentInterceptor implements v_2 {

    /**
     * Unlike RequestInterceptor, this one makes no package lookup, so that step cannot throw out
     * of here.
     */
    @Override
    public i0_2 a(qd.f_2 chain) {
        s8.b_2 request = chain.e;
        try {
            // Only the OS release and model vary, e.g. "com.example.chatapp/3.1.55 (Linux; U;
            // Android 14;  <model>)", with two spaces before the model.
            String agent = String.format("%s/%s (Linux; U; Android %s;  %s)", "com.example.chatapp", "3.1.55", Build.VERSION.RELEASE, Build.MODEL);
            d0_2 builder = request.p();
            z8.k_2.j(agent);
            builder.b("User-Agent", agent);
            return chain.b(builder.a());
        } catch (Exception ex) {
            String reason;
            if (ex instanceof SocketTimeoutException) {
                reason = "Timeout - Please check your internet connection";
            } else if (ex instanceof UnknownHostException) {
                reason = "Unable to make a connection. Please check your internet";
            } else if (ex instanceof sd.a_2) {
                reason = "Connection shutdown. Please check your internet";
            } else if (ex instanceof IOException) {
                reason = "Server is unreachable, please try again later.";
            } else if (ex instanceof IllegalStateException) {
                reason = String.valueOf(ex.getMessage());
            } else {
                reason = String.valueOf(ex.getMessage());
            }
            h0_2 resp = new h0_2();
            z8.k_2.l(request, "request");
            resp.a = request;
            resp.b = c0_2.HTTP_1_1;
            resp.c = 400;
            resp.d = reason;
            resp.g = fc.j_2.g("{" + ex + "}");
            return resp.a();
        }
    }
}
