/*
 * Coroutine body that shares the edit screen's image with the typed message. It copies the file
 * obtained from a request chain built on editFragment.imageUri into a temporary PNG in the cache's
 * "images" folder, then gets a Uri for it from FileProvider.c. With a Uri, it starts a chooser for
 * an ACTION_SEND intent carrying the image and the message text, restricted to targetPackage when
 * that package is non-empty and installed. It returns true once the chooser is started and false
 * when no Uri could be made.
 */
package app.messages;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.share.MessageActions;
import bindings.EditFragmentBinding;
import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.p_2;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.EditFragment;
import continuations.Resumable;
import coroutinestate.CoroutineSuspended;
import fc.Unit;
import fc.h_2;
import fc.i_2;
import functions.TwoArgFunction;
import intrinsics.Intrinsics;
import results.ResultUtils;
import scopes.TaskScope;
import suspendlambda.SuspendingLambda;

import java.io.File;

public final class ShareImageCoroutine2 extends SuspendingLambda implements TwoArgFunction {
    public Object scope;
    public final EditFragment fragment;
    public final String targetPackage;

    public ShareImageCoroutine2(EditFragment editFragment, String str, Resumable continuation) {
        super(2, continuation);
        this.fragment = editFragment;
        this.targetPackage = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareImageCoroutine2) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        ShareImageCoroutine2 shareImageCoroutine2 = new ShareImageCoroutine2(this.fragment, this.targetPackage, completion);
        shareImageCoroutine2.scope = obj;
        return shareImageCoroutine2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.M0(result);
        EditFragment editFragment = this.fragment;
        File file = new File(editFragment.X().getCacheDir(), "images");
        // The folder is created on demand, because createTempFile below needs the directory to
        // exist.
        if (!file.exists()) {
            file.mkdirs();
        }
        String targetPackage = this.targetPackage;
        Object result2;
        try {
            // createTempFile inserts a unique middle part, so each share writes a new file named
            // post, then a generated part, then .png.
            File fileCreateTempFile = File.createTempFile("post", ".png", file);
            p_2 requestManager = b_2.b(editFragment.o()).d(editFragment);
            File downloadedFile = (File) new m_2(requestManager.a, requestManager, File.class, requestManager.b).x(p_2.z)
                    .C(editFragment.imageUri).E().get();
            Intrinsics.j(downloadedFile);
            Intrinsics.j(fileCreateTempFile);
            EditFragment.copyFile(editFragment, downloadedFile, fileCreateTempFile);
            Uri uri;
            try {
                // An IllegalArgumentException here leaves uri null, which sends the method down
                // the false branch instead of throwing.
                uri = FileProvider.c(editFragment.X(), fileCreateTempFile);
            } catch (IllegalArgumentException e) {
                fileCreateTempFile.toString();
                e.printStackTrace();
                uri = null;
            }
            boolean shared;
            if (uri == null) {
                shared = false;
            } else {
                Intent intent = new Intent("android.intent.action.SEND");
                Intrinsics.j(targetPackage);
                // An empty or uninstalled targetPackage leaves the intent unbound, so the chooser
                // is not limited to one package.
                if (targetPackage.length() > 0) {
                    PackageManager packageManager = editFragment.X().getPackageManager();
                    Intrinsics.k(packageManager, "getPackageManager(...)");
                    if (MessageActions.isPackageInstalled(packageManager, targetPackage)) {
                        intent.setPackage(targetPackage);
                    }
                }
                // setFlags replaces all existing flags, so the addFlags call must come after it or
                // its bit would be lost.
                intent.setFlags(335544320);
                intent.addFlags(1);
                EditFragmentBinding editFragmentBinding = editFragment.binding;
                Intrinsics.j(editFragmentBinding);
                // The text is read at share time, so later edits do not change this share. A null
                // text becomes the string "null" through String.valueOf.
                intent.putExtra("android.intent.extra.TEXT", String.valueOf(editFragmentBinding.messageInput.getText()));
                // The MIME type is whatever the content resolver reports for this Uri, rather than
                // a fixed value.
                intent.setDataAndType(uri, editFragment.W().getContentResolver().getType(uri));
                intent.putExtra("android.intent.extra.STREAM", uri);
                editFragment.e0(Intent.createChooser(intent, editFragment.t(R.string.share_via)));
                shared = true;
            }
            result2 = shared;
        } catch (Throwable th) {
            // A throwable from the temp file, the image request or the copy is wrapped by
            // ResultUtils.w instead of propagating.
            result2 = ResultUtils.w(th);
        }
        // Any result that is not an h_2 is the Boolean from the try block. Every h_2 path below
        // returns false.
        boolean succeeded = !(result2 instanceof h_2);
        if (succeeded) {
            return ((Boolean) result2).booleanValue();
        }
        Throwable th2 = i_2.a(result2);
        if (th2 != null) {
            th2.getMessage();
            return Boolean.FALSE;
        }
        return succeeded;
    }
}
