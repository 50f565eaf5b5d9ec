/*
 * Runs the share or copy step on the edit screen that waits for an ad to close, chosen by
 * actionType. Cases 0, 1 and 3 share. When the fragment has an imageUri they launch a job on the
 * view lifecycle scope. Otherwise they pass the editor text with SHARE_WA, SHARE or SHARE_FB to
 * MessageActions.shareOrCopy. Case 2 copies the text only if the view binding still exists. Any
 * other value copies the text and then leaves the screen through the host's back press.
 */
package app.messages;

import actions.ActionType;
import ads.AdClosedListener;
import app.share.MessageActions;
import backpress.OnBackCallback;
import checks.Intrinsics;
import com.dorbelio.msgar.frg.EditFragment;
import coroutines.BuildersKt;
import databinding.EditFragmentBinding;
import fragments.HostActivity;
import scopes.ActivityScope;

public final class ShareAdClosedHandler implements AdClosedListener {
    public final EditFragment fragment;
    public final HostActivity activity;
    /**
     * Selects the branch in onAdClosed: 0, 1, 2 and 3 each have their own case, and every other
     * value takes the copy-and-leave path.
     */
    public final int actionType;

    public ShareAdClosedHandler(EditFragment fragment, HostActivity activity, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {

        switch (actionType) {
            case 0: {
                int resultCode = EditFragment.NO_RESULT_CODE;

                EditFragment owner = fragment;
                HostActivity host = activity;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(host, "$it");
                // An attached image takes priority. The launched job receives the fragment, and
                // the text path is used only when imageUri is null.
                if (owner.imageUri != null) {
                    BuildersKt.launch(ActivityScope.get(owner.getViewLifecycleOwner()), null, 0, new EditSendWhatsAppJob(owner, null), 3);
                } else {
                    ActionType shareWhatsApp = ActionType.SHARE_WA;
                    // Unlike case 2, this text path asserts that the binding is present instead of
                    // skipping when it is null.
                    EditFragmentBinding binding = owner.binding;
                    Intrinsics.checkNotNull(binding);
                    String text = String.valueOf(binding.msgEditor.getText());
                    MessageActions.shareOrCopy(shareWhatsApp, text, host);
                }

                return;
            }
            case 1: {
                int resultCode = EditFragment.NO_RESULT_CODE;

                EditFragment owner = fragment;
                HostActivity host = activity;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(host, "$it");
                // Makes the same choice as case 0, with a different job and ActionType.SHARE for
                // the text.
                if (owner.imageUri != null) {
                    BuildersKt.launch(ActivityScope.get(owner.getViewLifecycleOwner()), null, 0, new EditSendDefaultJob(owner, null), 3);
                } else {
                    ActionType share = ActionType.SHARE;
                    EditFragmentBinding binding = owner.binding;
                    Intrinsics.checkNotNull(binding);
                    String text = String.valueOf(binding.msgEditor.getText());
                    MessageActions.shareOrCopy(share, text, host);
                }
                return;

            }
            case 2: {
                int resultCode = EditFragment.NO_RESULT_CODE;

                EditFragment owner = fragment;
                HostActivity host = activity;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(host, "$it");
                EditFragmentBinding binding = owner.binding;
                // A null binding, for example after the view is gone, makes this case do nothing
                // rather than fail.
                if (binding != null) {
                    ActionType copy = ActionType.COPY;
                    String text = String.valueOf(binding.msgEditor.getText());
                    MessageActions.shareOrCopy(copy, text, host);
                }
                return;

            }
            case 3: {
                int resultCode = EditFragment.NO_RESULT_CODE;

                EditFragment owner = fragment;
                HostActivity host = activity;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(host, "$it");
                // Follows the same pattern as cases 0 and 1, using ActionType.SHARE_FB when there
                // is no image.
                if (owner.imageUri != null) {
                    BuildersKt.launch(ActivityScope.get(owner.getViewLifecycleOwner()), null, 0, new EditSendFacebookJob(owner, null), 3);
                } else {
                    ActionType shareFacebook = ActionType.SHARE_FB;
                    EditFragmentBinding binding = owner.binding;
                    Intrinsics.checkNotNull(binding);
                    String text = String.valueOf(binding.msgEditor.getText());
                    MessageActions.shareOrCopy(shareFacebook, text, host);
                }
                return;

            }
            default: {
                int resultCode = EditFragment.NO_RESULT_CODE;
                EditFragment owner = fragment;
                HostActivity host = activity;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(host, "$it");

                // The whole copy-and-leave sequence sits inside one try. A failure at any step,
                // including requireContext on a detached fragment, stops it silently at that step.
                try {
                    ActionType copy = ActionType.COPY;
                    EditFragmentBinding binding = owner.binding;

                    Intrinsics.checkNotNull(binding);
                    String text = String.valueOf(binding.msgEditor.getText());
                    // Here the copy receives the fragment's own context rather than the host
                    // activity used by the other cases.
                    MessageActions.shareOrCopy(copy, text, owner.requireContext());
                    OnBackCallback backCallback = owner.backCallback;

                    // Without a back callback, the text is copied but the screen is not left.
                    if (backCallback != null) {

                        // The callback is disabled and removed before host.onBackPressed, so that
                        // back press is not routed into it again.
                        backCallback.setEnabled(false);
                        OnBackCallback currentCallback = owner.backCallback;
                        if (currentCallback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        currentCallback.remove();
                        host.onBackPressed();
                    }

                } catch (Exception e) {
                }

                return;
            }
        }
    }
}
