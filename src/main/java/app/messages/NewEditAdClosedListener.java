/*
 * Runs the editor's copy or share action once an ad has closed, chosen by the code its creator
 * passed in. For the three share targets the path depends on fragment.photoUri: with a photo, a
 * job is launched in the fragment's view lifecycle scope; without one, the editor's text goes
 * straight to MessageActions.shareOrCopy. Code 1 copies and then leaves the editor, and
 * NewEditDialogClickListener uses it; NewEditActionListener sends 0, 2, 3 and 4.
 */
package app.messages;

import androidx.fragment.app.FragmentActivity;

import action.ActionType;
import app.ads.AdClosedListener;
import app.binding.FragmentNewEditBinding;
import app.builders.CoroutineLauncher;
import app.coroutines.ActivityScope;
import app.share.MessageActions;
import com.dorbelio.msgar.frg.NewEditFragment;

/**
 * Ad-closed callback for the NewEditFragment actions.
 * Handles:
 * 0. Share to Facebook
 * 1. Copy to Clipboard & Exit
 * 2. Copy Text
 * 3. Share to WhatsApp
 * Other: Generic Share
 * The share actions run in a coroutine when a photo is attached.
 */
public final class NewEditAdClosedListener implements AdClosedListener {

    public final NewEditFragment fragment;
    public final FragmentActivity activity;
    public final int action;

    public NewEditAdClosedListener(NewEditFragment fragment, FragmentActivity activity, int action) {
        this.fragment = fragment;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAdClosed() {
        switch (action) {
            case 0: // Facebook
                // The job is tied to the scope of the fragment's current view;
                // getViewLifecycleOwner throws when the fragment has no view.
                if (fragment.photoUri != null) {
                    CoroutineLauncher.launch(
                            ActivityScope.getScope(fragment.getViewLifecycleOwner()),
                            null,
                            0,
                            new NewEditSendMessengerJob(fragment),
                            3
                    );
                } else {
                    ActionType shareFb = ActionType.SHARE_FB;
                    FragmentNewEditBinding activityBinding = fragment.binding;
                    // The text is read when the ad closes, not when the button was tapped.
                    MessageActions.shareOrCopy(
                            shareFb,
                            String.valueOf(activityBinding.msgEditor.getText()),
                            activity
                    );
                }
                break;

            case 1: // Copy & Exit
                try {
                    ActionType copy = ActionType.COPY;
                    FragmentNewEditBinding binding1 = fragment.binding;
                    // requireContext throws when the fragment is detached; the catch below then
                    // drops both the copy and the exit.
                    MessageActions.shareOrCopy(copy, String.valueOf(binding1.msgEditor.getText()), fragment.requireContext());

                    // Without a callback the text is copied, but the editor stays open.
                    if (fragment.callback != null) {
                        // The callback is disabled and removed before onBackPressed, so the back
                        // press that follows is not routed to it again and actually leaves the
                        // screen.
                        fragment.callback.setEnabled(false);
                        fragment.callback.remove();
                        activity.onBackPressed();
                    }
                } catch (Exception e) {
                    // Ignore
                }
                break;

            case 2: // Copy
                FragmentNewEditBinding binding2 = fragment.binding;
                // Only this case checks the binding for null; with no binding, nothing is copied.
                if (binding2 != null) {
                    MessageActions.shareOrCopy(ActionType.COPY, String.valueOf(binding2.msgEditor.getText()), activity);
                }
                break;

            case 3: // WhatsApp
                if (fragment.photoUri != null) {
                    CoroutineLauncher.launch(
                            ActivityScope.getScope(fragment.getViewLifecycleOwner()),
                            null,
                            0,
                            new NewEditSendWhatsAppJob(fragment),
                            3
                    );
                } else {
                    // Same split as the Facebook case: the job handles a photo, and a text-only
                    // message goes straight to the share call.
                    ActionType shareWa = ActionType.SHARE_WA;
                    FragmentNewEditBinding activityBinding = fragment.binding;
                    MessageActions.shareOrCopy(
                            shareWa,
                            String.valueOf(activityBinding.msgEditor.getText()),
                            activity
                    );
                }
                break;

            default: // Generic Share
                // Code 4, and any code not matched above, ends here as the generic share.
                if (fragment.photoUri != null) {
                    CoroutineLauncher.launch(
                            ActivityScope.getScope(fragment.getViewLifecycleOwner()),
                            null,
                            0,
                            new NewEditSendDefaultJob(fragment),
                            3
                    );
                } else {
                    ActionType share = ActionType.SHARE;
                    FragmentNewEditBinding activityBinding = fragment.binding;
                    MessageActions.shareOrCopy(
                            share,
                            String.valueOf(activityBinding.msgEditor.getText()),
                            activity
                    );
                }
                break;
        }
    }
}
