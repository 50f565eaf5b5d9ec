/*
 * Builds the message list state from a "subreddit" value kept in the saved state handle. The
 * constructor gets or makes a cached live object for that key, turns it into a flow and maps each
 * value through b2_2, which is given this ViewModel. It then finds or creates a coroutine scope
 * stored on the ViewModel under the lifecycle scope key, passes the mapped flow through several
 * flow stages and shares the result in that scope through a flow built by e1_2.a, exposed as
 * state. repository and pivotId are only stored here.
 */
package app.viewmodel;

import androidx.lifecycle.n1_2;
import androidx.lifecycle.o1_2;
import androidx.lifecycle.x1_2;
import androidx.lifecycle.z0_2;

import b1.y_2;

import bd.d0_2;
import bd.m0_2;
import bd.p1_2;
import bd.v1_2;

import ed.d1_2;
import ed.e1_2;
import ed.h0_2;
import ed.h1_2;
import ed.j1_2;
import ed.s0_2;
import ed.y0_2;

import java.util.HashMap;
import java.util.LinkedHashMap;

import p8.m1_2;

import app.repo.StatusMessageRepository;

import app.paging.b2_2;
import app.paging.n0_2;

import z8.k_2;

public final class MessagesViewModel extends x1_2 {
    public final StatusMessageRepository repository;

    public final o1_2 savedState;

    public final y0_2 state;

    public final int pivotId;

    public MessagesViewModel(StatusMessageRepository repository, o1_2 savedStateHandle, int pivotId) {
        k_2.l(savedStateHandle, "savedStateHandle");
        this.repository = repository;
        this.savedState = savedStateHandle;
        this.pivotId = pivotId;
        // The call is skipped when map a already holds "subreddit", so a restored value is never
        // overwritten by "0".
        if (!savedStateHandle.a.containsKey("subreddit")) {
            savedStateHandle.c("0", "subreddit");
        }
        // Map c caches one live object per key; an entry is reused only if it is a z0_2, and
        // anything else counts as absent.
        LinkedHashMap linkedHashMap = savedStateHandle.c;
        Object cached = linkedHashMap.get("subreddit");
        z0_2 liveData;
        if (cached instanceof z0_2) {
            liveData = (z0_2) cached;
        } else {
            liveData = null;
        }
        // With nothing cached, a new n1_2 is made, seeded from a's value when the key exists or
        // else left bare with key and handle set on l and m; either way it is put into c so later
        // lookups share it.
        if (liveData == null) {
            LinkedHashMap linkedHashMap2 = savedStateHandle.a;
            if (linkedHashMap2.containsKey("subreddit")) {
                Object savedValue = linkedHashMap2.get("subreddit");
                liveData = new n1_2(savedStateHandle, savedValue);
            } else {
                n1_2 mutableLiveData = new n1_2();
                liveData = mutableLiveData;
                mutableLiveData.l = "subreddit";
                mutableLiveData.m = savedStateHandle;
            }
            linkedHashMap.put("subreddit", liveData);
        }
        ed.h_2 subredditFlow = com.bumptech.glide.d_2.a(liveData);
        b2_2 transform = new b2_2(null, this);
        int concurrency = h0_2.a;
        jc.k_2 emptyContext = jc.k_2.a;
        dd.a_2 suspend = dd.a_2.SUSPEND;
        // The mapped flow takes the transform, the source, an empty context, capacity -2 and the
        // SUSPEND overflow policy.
        fd.o_2 mappedFlow = new fd.o_2(transform, subredditFlow, emptyContext, -2, suspend);

        // Reuse the coroutine scope stored on this ViewModel, or create and store one.
        HashMap tags = a;
        Object existingScope;
        if (tags == null) {
            existingScope = null;
        } else {
            // The lookup holds the tag map's monitor; a null map means no scope has been stored
            // yet.
            synchronized (tags) {
                existingScope = a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        d0_2 scope = (d0_2) existingScope;
        // With no stored scope, a new job is combined with a context, and the object c returns
        // under the same key is cast and used as the scope.
        if (scope == null) {
            bd.o1_2 job = k_2.c();
            hd.d_2 dispatcher = m0_2.a;
            jc.j_2 scopeContext = job.V(((cd.d_2) gd.p_2.a).f);
            scope = (d0_2) c(new androidx.lifecycle.i_2(scopeContext), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        }
        int capacity = 0;
        w1.r_2 scopeHolder = new w1.r_2(null, scope, 0);
        Object pagingDefault = n0_2.a;
        // The mapped flow is wrapped with the scope holder and then passed through a first step, a
        // start action and a completion action to form upstream.
        ed.h_2 pagedFlow = com.bumptech.glide.c_2.I(new w1.m0_2(mappedFlow, scopeHolder, null));
        w1.s_2 firstStep = new w1.s_2(0, null);
        k_2.l(pagedFlow, "<this>");
        w1.h0_2 transformed = new w1.h0_2(pagedFlow, firstStep, null);
        c3.g_2 wrapped = new c3.g_2(transformed);
        y_2 adapted = new y_2(wrapped, 1);
        w1.t_2 startAction = new w1.t_2(2, null);
        ed.t_2 startFlow = new ed.t_2(startAction, adapted);
        w1.u_2 completionAction = new w1.u_2(0, null, null);
        ed.r_2 upstream = new ed.r_2(startFlow, completionAction);
        j1_2 startPolicy = h1_2.b;
        dd.i_2.j.getClass();
        int defaultCapacity = dd.h_2.b;
        // bufferSize is the larger of 1 and dd.h_2.b, minus one: if dd.h_2.b were 64 it would be
        // 63, and a value of 0 or 1 gives 0.
        int bufferSize = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;

        // Pick buffer capacity, overflow policy, context and source for the shared flow.
        v5.m_2 sharing;
        // Only an fd.g_2 upstream with a non-null source reuses its own capacity, overflow and
        // context; any other upstream gets bufferSize, the empty context and SUSPEND.
        configure: {
            if ((Object) upstream instanceof fd.g_2) {
                fd.g_2 channelFlow = (fd.g_2) (Object) upstream;
                ed.h_2 source = channelFlow.i();
                if (source != null) {
                    dd.a_2 overflow = channelFlow.c;
                    int channelCapacity = channelFlow.b;
                    // Capacities -3, -2 and 0 are not used as given: with SUSPEND, -3 and -2
                    // become bufferSize, while 0, or either of them under another policy, leaves
                    // capacity at 0; for example capacity 10 stays 10.
                    if (channelCapacity != -3 && channelCapacity != -2 && channelCapacity != 0) {
                        capacity = channelCapacity;
                    } else if (overflow == suspend && channelCapacity != 0) {
                        capacity = bufferSize;
                    }
                    jc.j_2 channelContext = channelFlow.a;
                    sharing = new v5.m_2(capacity, channelContext, overflow, source);
                    break configure;
                }
            }
            sharing = new v5.m_2(bufferSize, emptyContext, suspend, upstream);
        }
        // The casts show that fields a, b, c and d of sharing hold capacity, source, overflow and
        // context, in an order that differs from the constructor's arguments.
        d1_2 sharedFlow = e1_2.a(1, sharing.a, (dd.a_2) sharing.c);
        jc.j_2 sharingContext = (jc.j_2) sharing.d;
        ed.h_2 sharingSource = (ed.h_2) sharing.b;
        n5.d_2 initialValue = e1_2.a;
        int startMode;
        // startMode is 1 when k_2.e matches startPolicy with h1_2.a, and 4 otherwise.
        if (k_2.e(startPolicy, h1_2.a)) {
            startMode = 1;
        } else {
            startMode = 4;
        }
        s0_2 launcher = new s0_2(startPolicy, sharingSource, sharedFlow, initialValue, null);
        jc.j_2 coroutineContext = m1_2.x(scope, sharingContext);
        bd.a_2 coroutine;
        // startMode can only be 1 or 4 here, so a v1_2 coroutine is made every time.
        if (startMode == 2) {
            coroutine = new p1_2(coroutineContext, launcher);
        } else {
            coroutine = new v1_2(coroutineContext, true);
        }
        // Starts the sharing coroutine with launcher in coroutineContext, after which state wraps
        // the shared flow it fills.
        coroutine.i0(startMode, coroutine, launcher);
        this.state = new y0_2(sharedFlow);
    }
}
