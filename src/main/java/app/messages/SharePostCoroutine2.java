/*
 * Coroutine that shares one post's image and text through a chooser. It makes sure an images
 * folder exists in the cache, fetches post.getImg() through Glide as a file, copies it into a
 * fresh temp PNG and exposes it through FileProvider. The SEND intent carries the post's message
 * as text and the provider uri as the stream, and packageName narrows it to one app when that app
 * is installed. The Boolean result is TRUE once the chooser starts, and FALSE when the file yields
 * no uri or any step throws.
 */
package app.messages;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.share.MessageActions;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.PostsFragment;

import java.io.File;

public final class SharePostCoroutine2 extends lc.i_2 implements rc.p_2 {
    /**
     * Set by create; the cast in invokeSuspend expects a bd.d0_2.
     */
    public Object scope;
    /**
     * Must be non-null: getImg is called on it before the try block, so a null post throws to the
     * caller.
     */
    public final UserPostModel postData;
    public final PostsFragment fragment;
    public final String packageName;

    public SharePostCoroutine2(UserPostModel postData, PostsFragment fragment,
            String packageName, jc.e_2 completion) {
        super(2, completion);
        this.postData = postData;
        this.fragment = fragment;
        this.packageName = packageName;
    }

    @Override
    public final jc.e_2 create(Object value, jc.e_2 completion) {
        PostsFragment fragmentLoad = this.fragment;
        String packageLoad = this.packageName;
        final SharePostCoroutine2 coroutine = new SharePostCoroutine2(
                postData, fragmentLoad, packageLoad, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override // rc.p_2
    public final Object invoke(Object value, Object completion) {
        // Returns invokeSuspend's Boolean outcome directly instead of the unit value.
        return ((SharePostCoroutine2) create((bd.d0_2) value, (jc.e_2) completion))
                .invokeSuspend(fc.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;
        p8.d0_2.M0(result);
        bd.d0_2 coroutineScope = (bd.d0_2) this.scope;

        UserPostModel post = this.postData;
        post.getImg();

        final PostsFragment fragment = this.fragment;
        final File file = new File(fragment.X().getCacheDir(), "images");
        // Created only when missing. A failed mkdirs shows up later as an exception from
        // createTempFile, which gives FALSE.
        if (!file.exists()) {
            file.mkdirs();
        }

        String targetPackage = this.packageName;
        Object outcome;
        try {
            File file1 = File.createTempFile("post", ".png", file);

            com.bumptech.glide.p_2 requestManager = com.bumptech.glide.b_2.b(
                    fragment.o()).d(fragment);
            requestManager.getClass();

            // Loads the post image by its getImg value; get() supplies the fetched file, which is
            // then copied into file1.
            File file2 = (File) new com.bumptech.glide.m_2(
                    requestManager.a, requestManager, File.class,
                            requestManager.b).x(
                                    com.bumptech.glide.p_2.z).D(
                                            post.getImg()).E().get();

            z8.k_2.j(file2);
            z8.k_2.j(file1);

            PostsFragment.copyFile(fragment, file2, file1);

            Uri uri;
            try {
                uri = FileProvider.c(fragment.X(), file1);
            } catch (IllegalArgumentException e) {
                file1.toString();
                e.printStackTrace();
                uri = null;
            }

            boolean z;
            if (uri == null) {
                z = false;
            } else {
                Intent intent = new Intent("android.intent.action.SEND");
                // An empty packageName skips the check and keeps every app available. A null one
                // throws here, and the catch below turns that into FALSE.
                if (targetPackage.length() > 0) {
                    PackageManager packageManager = fragment.X().getPackageManager();
                    z8.k_2.k(packageManager, "getPackageManager(...)");
                    if (MessageActions.isPackageInstalled(packageManager, targetPackage)) {
                        intent.setPackage(targetPackage);
                    }
                }
                // setFlags comes first because it replaces every flag; the read grant added next
                // survives only in this order.
                intent.setFlags(335544320);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The post's message is sent as the text extra, next to the image stream.
                intent.putExtra("android.intent.extra.TEXT", post.getMsg());
                intent.setDataAndType(uri, fragment.W().getContentResolver().getType(uri));
                intent.putExtra("android.intent.extra.STREAM", uri);
                fragment.e0(Intent.createChooser(
                        intent, fragment.t(R.string.share_via)));
                z = true;
            }
            outcome = z;
        } catch (Throwable e) {
            // Any throwable from loading, copying or launching is folded into outcome by
            // p8.d0_2.w.
            outcome = p8.d0_2.w(e);
        }

        // On success outcome holds a Boolean, which is returned. An fc.h_2 value gives up its
        // throwable through fc.i_2.a, and the result is FALSE.
        boolean z = !(outcome instanceof fc.h_2);
        if (z) {
            return ((Boolean) outcome).booleanValue();
        }
        Throwable e = fc.i_2.a(outcome);
        if (e != null) {
            e.getMessage();
            return Boolean.FALSE;
        }
        return z;
    }
}
