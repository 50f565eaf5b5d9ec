/*
 * Coroutine body that shares a liked post's image and text through an ACTION_SEND chooser and
 * reports whether the chooser was started. It runs synchronously inside invoke. It creates an
 * images folder in the cache directory if needed, downloads the image with Glide and copies it
 * into a new temp file there. It passes that file to FileProvider.c for a Uri and starts the
 * chooser. The result is true once the chooser is launched, and false when no Uri is obtained or
 * any step throws.
 */
package app.messages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.share.MessageActions;
import checks.Intrinsics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.LikedPostsFragment;
import continuations.Continuation;
import functions.Function2;
import resultutil.ResultUtils;
import runtime.Failure;
import runtime.Result;
import runtime.Unit;
import scopes.CoroutineScope;
import suspending.SuspendLambda;
import suspension.CoroutineSuspended;

import java.io.File;

public final class ShareImageCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by create from the value passed to invoke.
     */
    public Object scope;
    public final UserPostModel message;
    public final LikedPostsFragment fragment;
    /**
     * Target app for the intent. An empty string, or an app that is not installed, leaves the
     * intent without a package.
     */
    public final String packageName;
    public ShareImageCoroutine(UserPostModel message, LikedPostsFragment fragment, String v, Continuation v2) {

        super(2, v2);
        this.message= message;
        this.fragment = fragment;
        this.packageName = v;
    }


    @Override
    public final Continuation create(Object value, Continuation completion) {
        ShareImageCoroutine coroutine = new ShareImageCoroutine(this.message, this.fragment, this.packageName, completion);

        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Unlike the other coroutines in this package, invoke returns invokeSuspend's own result,
        // so the caller receives the Boolean.
        return ((ShareImageCoroutine) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);

    }

    // Downloads the post image into the cache folder and shares it together with the post text.
    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);


        CoroutineScope scope = (CoroutineScope) this.scope;
        UserPostModel post = message;
        post.getImg();

       LikedPostsFragment lc=fragment;


        File file = new File(lc.requireContext().getCacheDir(), "images");
        if (!file.exists()) {
            file.mkdirs();
        }

        String packageName1 = packageName;
        Object outcome;
        try {

            File f = File.createTempFile("fff", "g.png", file);

            RequestManager f1 = Glide.getRetriever(lc.getContext()).get(lc);

            // submit().get() blocks this thread until Glide has the downloaded image as a File, so
            // invokeSuspend does not return until the download finishes or throws.
            File file2 = (File) new RequestBuilder(f1.glide, f1, File.class, f1.context)
                    .apply(RequestManager.DOWNLOAD_ONLY_OPTIONS)
                    .load(post.getImg()).submit().get();

            Intrinsics.checkNotNull(file2);

            Intrinsics.checkNotNull(f);

            LikedPostsFragment.copyFile(lc, file2, f);

            Uri uri;
            // An IllegalArgumentException here is printed and turns into a null uri, which makes
            // the result false without starting any activity.
            try {
                uri = FileProvider.c(lc.requireContext(), f);
            } catch (IllegalArgumentException e) {
                f.toString();
                e.printStackTrace();
                uri = null;
            }

            boolean shared;
            boolean isInstalled;
            if (uri == null) {
                shared = false;
            } else {
                Intent intent = new Intent("android.intent.action.SEND");
                // An empty packageName skips the installed check entirely.
                if (packageName1.length() > 0) {
                    Context context = lc.requireContext();


                    PackageManager pm = context.getPackageManager();


                    Intrinsics.checkNotNullExpressionValue(pm, "getPackageManager(...)");
                    isInstalled = MessageActions.isPackageInstalled(pm, packageName1);
                    if (isInstalled) {
                        intent.setPackage(packageName1);
                    }
                }

                // setFlags replaces every earlier flag, so addFlags must come after it or its bit
                // would be lost.
                intent.setFlags(335544320);
                intent.addFlags(1);
                intent.putExtra("android.intent.extra.TEXT", post.getMsg());


                intent.setDataAndType(uri, lc.requireActivity().getContentResolver().getType(uri));


                intent.putExtra("android.intent.extra.STREAM", uri);
                String chooserTitle = lc.getString(R.string.share_via);
                lc.startActivity(Intent.createChooser(intent, chooserTitle));
                shared = true;
            }

            outcome = shared;


        } catch (Throwable e) {
            // Any Throwable from the steps above, including a failed download or copy, is wrapped
            // by ResultUtils.createFailure instead of escaping.
            outcome = ResultUtils.createFailure(e);
        }

        // A plain Boolean outcome is returned as is. A Result outcome means failure: an exception
        // found in it yields false, and so does the final return, which is reached only with
        // succeeded false.
        boolean succeeded = !(outcome instanceof Result);
        if (succeeded) {
            return ((Boolean) outcome).booleanValue();
        }

        Throwable error = Failure.exceptionOrNull(outcome);
        if (error != null) {
            error.getMessage();
            return Boolean.FALSE;
        }

        return succeeded;
    }
}
