/*
 * Coroutine that shares the image at the fragment's photoUri together with the typed message text.
 * It makes sure an images folder exists in the cache, creates a temp PNG there, fetches the photo
 * as a file through Glide, copies it into the temp file and exposes it through FileProvider. It
 * then builds a SEND intent, limited to packageName when that app is installed, and starts a
 * chooser. The result is TRUE once the chooser starts, and FALSE when no uri is available or any
 * step throws.
 */
package app.messages;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.share.MessageActions;

import com.google.android.material.textfield.TextInputEditText;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.NewEditFragment;

import java.io.File;

import sb.ActivityBinding;

public final class ShareImageCoroutine3 extends lc.i_2 implements rc.p_2 {
    /**
     * The value passed to create; invokeSuspend casts it back to bd.d0_2.
     */
    public Object scope;
    public final NewEditFragment fragment;
    /**
     * An empty string leaves the intent open to every app in the chooser.
     */
    public final String packageName;

    public ShareImageCoroutine3(NewEditFragment fragment, String packageName, jc.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.packageName = packageName;
    }

    @Override
    public final jc.e_2 create(Object value, jc.e_2 completion) {
        final ShareImageCoroutine3 coroutine = new ShareImageCoroutine3(fragment, packageName, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override // rc.p_2
    public final Object invoke(Object value, Object completion) {
        // Returns invokeSuspend's Boolean outcome to the caller instead of the unit value.
        return ((ShareImageCoroutine3) create((bd.d0_2) value, (jc.e_2) completion)).invokeSuspend(fc.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;
        p8.d0_2.M0(result);
        bd.d0_2 coroutineScope = (bd.d0_2) scope;

        final NewEditFragment fragment = this.fragment;
        final File file = new File(fragment.X().getCacheDir(), "images");
        // mkdirs runs only when the folder is missing. If the folder cannot be made,
        // createTempFile below throws and the result is FALSE.
        if (!file.exists()) {
            file.mkdirs();
        }

        String targetPackage = this.packageName;
        Object outcome;
        try {
            // createTempFile makes a new, uniquely named file such as post<digits>.png on each
            // run, so earlier shares are not overwritten.
            File file1 = File.createTempFile("post", ".png", file);

            com.bumptech.glide.p_2 requestManager = com.bumptech.glide.b_2.b(
                    fragment.o()).d(fragment);
            requestManager.getClass();

            // get() returns the fetched file, which is copied into file1 so that the shared uri
            // points at the temp file in the images folder.
            File file2 = (File) new com.bumptech.glide.m_2(
                    requestManager.a, requestManager, File.class,
                            requestManager.b).x(
                                    com.bumptech.glide.p_2.z).C(
                                            fragment.photoUri).E().get();

            z8.k_2.j(file2);
            z8.k_2.j(file1);
            NewEditFragment.copyFile(fragment, file2, file1);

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
                z8.k_2.j(targetPackage);
                // The package is set only when it is nonempty and installed; for example, a
                // package that is not installed falls back to the general chooser.
                if (targetPackage.length() > 0) {
                    PackageManager packageManager = fragment.X().getPackageManager();
                    z8.k_2.k(packageManager, "getPackageManager(...)");
                    if (MessageActions.isPackageInstalled(packageManager, targetPackage)) {
                        intent.setPackage(targetPackage);
                    }
                }
                intent.setFlags(335544320);
                // Added after setFlags because setFlags replaces every flag; calling setFlags
                // later would drop this grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                ActivityBinding activityBinding = fragment.binding;
                z8.k_2.j(activityBinding);
                intent.putExtra("android.intent.extra.TEXT", String.valueOf(((
                        TextInputEditText) activityBinding.messageInput).getText()));

                // The MIME type comes from the host activity's content resolver for the provider
                // uri.
                intent.setDataAndType(uri, fragment.W().getContentResolver().getType(uri));
                intent.putExtra("android.intent.extra.STREAM", uri);
                fragment.e0(Intent.createChooser(
                        intent, fragment.t(R.string.share_via)));
                z = true;
            }
            outcome = z;
        } catch (Throwable e) {
            outcome = p8.d0_2.w(e);
        }

        // A value that is not an fc.h_2 is the Boolean from the try block and is returned as is;
        // otherwise fc.i_2.a extracts the throwable and the result is FALSE.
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
