/*
 * Shared click handler for EditFragment's controls, with action choosing what a click does.
 * Several values show an ad and continue in ShareAdClosedHandler with a code. Others undo, open
 * the decorate dialog, restore a saved draw style, forward to another button, run the back
 * handling, or add and remove the attached image. Undo, style restore and navigation run inside
 * catches; the branches that read the view binding do not.
 */
package app.messages;

import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorbelio.msgar.data.DrawStyle;
import com.dorbelio.msgar.frg.EditFragment;

import ads.AdConfig;
import app.viewmodel.EditorViewModel;
import databinding.EditFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EditFragmentClickListener implements View.OnClickListener {
  public final int action;
  public final EditFragment fragment;

  public EditFragmentClickListener(EditFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }
  @Override
  public final void onClick(View view) {
    FragmentActivity fragmentActivity;
    int action = this.action;
    EditFragment fragment = this.fragment;
    switch (action) {
      case 0:
        try {
          // Any exception from undo is dropped, so a failed undo leaves no trace.
          fragment.getActivityViewModel().undo();
          return;
        } catch (Exception ignored) {
          return;
        }
      case 1:
        fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null) {
          // Codes map as follows: action 9 gives 1, 8 gives 2, 1 gives 3, and every unmatched
          // action gives 0.
          AdConfig.showAd(fragmentActivity, new ShareAdClosedHandler(fragment, fragmentActivity, 3));
        }
        return;
      case 2:
        EditFragmentBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        Editable text = binding.msgEditor.getText();
        if (text != null) {
          CharSequence charSequence = StringsKt.trim(text);
          // Whitespace-only input trims to length 0, so nothing opens; for example "   " is
          // ignored.
          if (charSequence != null && charSequence.length() > 0) {
            EditFragmentBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            // The dialog receives the untrimmed editor text, not the trimmed copy checked above.
            ActionEditToDecorateDialog actionEditToDecorateDialog = new ActionEditToDecorateDialog(String.valueOf(binding2.msgEditor.getText()));
            try {
              NavHostFragment.findNavController(fragment).navigate(actionEditToDecorateDialog);
              return;
            } catch (Exception ie) {
              // A navigation failure, such as the current destination lacking this action, is
              // printed and not rethrown.
              ie.printStackTrace();
              return;
            }
          }
        }
        return;
      case 3:
        try {
          EditorViewModel viewModel = fragment.getActivityViewModel();
          // Removes the top saved style and reapplies it through restoreStyle; a null entry is
          // skipped, and any exception leaves the current style.
          DrawStyle style = (DrawStyle) viewModel.styleStack.pop();
          if (style != null) {
            viewModel.restoreStyle(style);
          }
          return;
        } catch (Exception ignored) {
          return;
        }
      case 4:
        EditFragmentBinding binding3 = fragment.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.button.performClick();
        return;
      case 5:
        fragment.handleBackPress();
        return;
      case 6:
        // The Uri is dropped before the preview is cleared, so the fragment no longer refers to
        // the removed image.
        fragment.imageUri = null;
        RequestManager manager = Glide.with(fragment);
        EditFragmentBinding binding4 = fragment.binding;
        Intrinsics.checkNotNull(binding4);
        manager.clear(binding4.preview);
        EditFragmentBinding binding5 = fragment.binding;
        Intrinsics.checkNotNull(binding5);
        // 8 is View.GONE, so the empty container takes no layout space.
        binding5.previewContainer.setVisibility(8);
        return;
      case 7:
        fragment.pickImageLauncher.launch("image/*");
        return;
      case 8:
        fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null) {
          AdConfig.showAd(fragmentActivity, new ShareAdClosedHandler(fragment, fragmentActivity, 2));
        }
        return;
      case 9:
        fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null) {
          AdConfig.showAd(fragmentActivity, new ShareAdClosedHandler(fragment, fragmentActivity, 1));
        }
        return;
      default:
        fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null) {
          AdConfig.showAd(fragmentActivity, new ShareAdClosedHandler(fragment, fragmentActivity, 0));
        }
        return;
    }
  }
}
