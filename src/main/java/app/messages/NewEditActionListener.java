/*
 * Handles each tap on the message editor's controls by a fixed action code: going back, removing
 * or picking a photo, decorating, and the copy and share buttons. The copy and share buttons do
 * not act directly; they show an ad and give a NewEditAdClosedListener the work to run once it
 * closes. The codes here and the codes that listener reads differ, so each of those cases turns
 * its own code into the listener's.
 */
package app.messages;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.AdConfig;
import com.dorbelio.msgar.frg.NewEditFragment;

/**
 * Click listener for the NewEditFragment controls.
 * Handles:
 * 0. Back Arrow
 * 1. Remove Photo (X)
 * 2. Add Photo
 * 3. Copy (after an ad)
 * 4. Share (after an ad)
 * 5. WhatsApp (after an ad)
 * 6. Facebook (after an ad)
 * Other: Decorate (Styles)
 */
public final class NewEditActionListener implements View.OnClickListener {

    public final NewEditFragment fragment;
    public final int action;

    public NewEditActionListener(NewEditFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: // Back Arrow
                fragment.handleBackPress();
                break;

            case 1: // Remove Photo
                // Clearing photoUri is what sends later share actions down the text-only path in
                // NewEditAdClosedListener.
                fragment.photoUri = null;
                com.bumptech.glide.Glide.with(fragment).clear(fragment.binding.photoView);
                fragment.binding.photoContainer.setVisibility(View.GONE);
                break;

            case 2: // Add Photo
                // The string is a MIME pattern that limits the picker to images.
                fragment.photoPickerLauncher.launch("image/*");
                break;

            case 3: // COPY
                FragmentActivity activity1 = fragment.getActivity();
                // With no host activity nothing happens, because the ad needs one; the same holds
                // for the three cases below.
                if (activity1 != null) {
                    // Copy here becomes code 2 in the ad listener; share maps to 4, WhatsApp to 3
                    // and Facebook to 0.
                    AdConfig.showAd(activity1, new NewEditAdClosedListener(fragment, activity1, 2));
                }
                break;

            case 4: // SHARE
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    AdConfig.showAd(activity2, new NewEditAdClosedListener(fragment, activity2, 4));
                }
                break;

            case 5: // WHATSAPP
                FragmentActivity activity3 = fragment.getActivity();
                if (activity3 != null) {
                    AdConfig.showAd(activity3, new NewEditAdClosedListener(fragment, activity3, 3));
                }
                break;

            case 6: // FACEBOOK
                FragmentActivity activity4 = fragment.getActivity();
                if (activity4 != null) {
                    AdConfig.showAd(activity4, new NewEditAdClosedListener(fragment, activity4, 0));
                }
                break;

            default: // DECORATE
                String text = String.valueOf(fragment.binding.msgEditor.getText());
                ActionNewEditToDecorateDialog action = new ActionNewEditToDecorateDialog(text);
                try {
                    // navigate throws when the current destination has no such action, for example
                    // after a quick second tap; the catch keeps the click from crashing.
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(action);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
