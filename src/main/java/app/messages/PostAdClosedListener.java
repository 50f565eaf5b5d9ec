/*
 * Carries out one action on a listed post after an ad closes, chosen by a code: share, decorate,
 * send to a messenger app, send to WhatsApp, or copy. An image value of "0" marks a text-only
 * post; any other value sends the share cases to a PostsShareJob launched in the fragment's view
 * lifecycle scope. Text-only shares and the copy call MessageActions directly.
 */
package app.messages;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavDirections;

import app.ads.AdClosedListener;
import app.builders.CoroutineLauncher;
import app.coroutines.ActivityScope;
import app.navigation.NavGraphDirections;
import app.share.MessageActions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.PostsFragment;

import java.util.Objects;

import androidx.navigation.fragment.NavHostFragment;
import tasks.DismissTimer;

/**
 * Ad-closed callback for the PostsFragment message actions.
 *
 * Case 0: Share Image or Text
 * Case 1: Decorate
 * Case 2: Share to Messenger
 * Case 3: Share to WhatsApp
 * Other: Copy to Clipboard
 */
public final class PostAdClosedListener implements AdClosedListener {

    public final PostsFragment fragment;
    public final UserPostModel userPostModel;
    public final int action;

    /**
     * This constructor always sets code 2, the messenger share; the constructor at the end takes
     * the code as an argument.
     */
    public PostAdClosedListener(UserPostModel upm, PostsFragment fragment) {
        this.fragment = fragment;
        this.userPostModel = upm;
        this.action = 2;
    }

    @Override
    public void onAdClosed() {
        switch (action) {

            case 0: // Share Image OR Text
                // An image post hands the job an empty package string, while case 3 passes a
                // package name; Objects.equals also lets a null image reach the job path.
                if (!Objects.equals(userPostModel.getImg(), "0")) {
                    // Image post: share it in a coroutine
                    CoroutineLauncher.launch(
                            ActivityScope.getScope(fragment.getViewLifecycleOwner()),
                            null,
                            0,
                            new PostsShareJob(userPostModel, fragment, ""),
                            3
                    );
                } else {
                    // Text only
                    String textMsg = userPostModel.getMsg();
                    MessageActions.shareText(fragment.requireContext(), textMsg);
                }
                break;

            case 1: // Decorate
                String message = userPostModel.getMsg();
                // The post text goes into the navigation action, so the decorate dialog starts
                // from that text.
                NavDirections direction = NavGraphDirections.Companion.actionToDecorate(message);
                NavHostFragment.findNavController(fragment).navigate(direction);
                break;

            case 2: // Messenger
                String msgToShareMessenger = userPostModel.getMsg();
                Context contextMessenger = fragment.requireContext();
                PackageManager pm = contextMessenger.getPackageManager();

                // The first package is the target when it is installed; otherwise the second
                // package is used.
                if (MessageActions.isPackageInstalled(pm, "com.facebook.orca")) {
                    MessageActions.shareToPackage(contextMessenger, msgToShareMessenger, "com.facebook.orca");
                } else {
                    MessageActions.shareToPackage(contextMessenger, msgToShareMessenger, "com.facebook.mlite");
                }
                break;

            case 3: // WhatsApp
                // Same image test as case 0, but the job receives the target package instead of an
                // empty string.
                if (!userPostModel.getImg().equals("0")) {
                    // Image post: share it in a coroutine
                    CoroutineLauncher.launch(
                            ActivityScope.getScope(fragment.getViewLifecycleOwner()),
                            null,
                            0,
                            new PostsShareJob(userPostModel, fragment, "com.whatsapp"),
                            3
                    );
                } else {
                    // Text only
                    String whatsAppMessage = userPostModel.getMsg();
                    MessageActions.shareToPackage(fragment.requireContext(), whatsAppMessage, "com.whatsapp");
                }
                break;

            default: // Copy Text
                // The copy runs before and apart from the notice dialog, so a failure in the
                // dialog code below cannot undo it.
                String messageToCopy = userPostModel.getMsg();

                // 1. Business Logic
                MessageActions.copyToClipboard(fragment.requireContext(), messageToCopy);

                // 2. UI Logic
                try {
                    // When detached, no confirmation dialog appears, but the copy above
                    // still happened.
                    if (!fragment.isDetached()) {
                        // requireContext and getLayoutInflater need an attached fragment; the
                        // surrounding catch keeps any failure here from reaching the caller.
                        AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.requireContext(), 0).create();
                        // getWindow may return null, so each use of the window is guarded.
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(R.drawable.toast_shape5);
                        }

                        Window window1 = dialog.getWindow();
                        if (window1 != null) {
                            window1.clearFlags(2);
                        }

                        LayoutInflater inflater = fragment.getLayoutInflater();
                        View inflate = inflater.inflate(R.layout.toast_dialog, null);
                        ((TextView) inflate.findViewById(R.id.t2)).setText(R.string.msg_copied);

                        dialog.setView(inflate);
                        dialog.setCancelable(true);
                        dialog.show();
                        new DismissTimer(2000L, dialog).start();
                    }
                } catch (Exception e) {
                    // Ignore
                }
                break;
        }
    }

    /**
     * Use this constructor for every code other than 2; only the order of the parameters tells it
     * apart from the first one.
     */
    public PostAdClosedListener(PostsFragment fragment, int action, UserPostModel upm) {
        this.action = action;
        this.userPostModel = upm;
        this.fragment = fragment;
    }
}
