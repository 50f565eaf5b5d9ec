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

/**
 * One listener for the edit screen's buttons. Actions 0 to 9 pick a branch, and any other value
 * takes the default branch, which passes 0 to ShareAdClosedHandler.
 */
public final class EditFragmentClickListener implements View.OnClickListener {
  public final int action;
  public final EditFragment fragment;

  public EditFragmentClickListener(EditFragment fragment, int i) {
    this.action = i;
    this.fragment = fragment;
  }
  @Override
  public final void onClick(View view) {
    FragmentActivity fragmentActivity;
    int unused;
    EditFragment fragment2;
    int code;
    int action = this.action;
    EditFragment fragment3 = this.fragment;
    switch (action) {
      case 0:
        unused = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        // Any exception from undo is swallowed, and the tap then has no effect.
        try {
          fragment3.getActivityViewModel().undo();
          return;
        } catch (Exception ignored) {
          return;
        }
      case 1:
        int code1 = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        fragmentActivity = fragment3.getActivity();
        if (fragmentActivity != null) {
          // Each ad branch passes its own code (3, 2, 1, 0, plus 4 from the dialog listener) so
          // the handler can tell them apart. Without an activity nothing happens.
          AdConfig.show(fragmentActivity, new ShareAdClosedHandler(fragment3, fragmentActivity, 3));
        }
        return;
      case 2:
        int code2 = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        EditFragmentBinding binding = fragment3.binding;
        Intrinsics.checkNotNull(binding);
        Editable text = binding.input.getText();
        if (text != null) {
          // Only non-blank input opens the decorate dialog. The untrimmed text is what gets passed
          // on.
          CharSequence charSequence = StringsKt.trim(text);
          if (charSequence != null && charSequence.length() > 0) {
            EditFragmentBinding binding2 = fragment3.binding;
            Intrinsics.checkNotNull(binding2);
            ActionEditToDecorateDialog actionEditToDecorateDialog = new ActionEditToDecorateDialog(String.valueOf(binding2.input.getText()));
            try {
              // navigate throws if the current destination has no such action. The error is only
              // logged.
              NavHostFragment.findNavController(fragment3).navigate(actionEditToDecorateDialog);
              return;
            } catch (Exception ie) {
              ie.printStackTrace();
              return;
            }
          }
        }
        return;
      case 3:
        int code3 = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        try {
          EditorViewModel viewModel = fragment3.getActivityViewModel();
          // A pop that throws, or that returns null, leaves the current style unchanged.
          DrawStyle style = (DrawStyle) viewModel.styleStack.pop();
          if (style != null) {
            viewModel.restoreStyle(style);
          }
          return;
        } catch (Exception ignored) {
          return;
        }
      case 4:
        int code4 = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        EditFragmentBinding binding3 = fragment3.binding;
        Intrinsics.checkNotNull(binding3);
        // Forwards to the button so both controls share one click path.
        binding3.button.performClick();
        return;
      case 5:
        fragment2 = fragment3;
        code = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        fragment2.handleBackPress();
        return;
      case 6:
        int code6 = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        // The chosen image is forgotten before the preview is cleared and hidden. 8 is View.GONE,
        // so the container takes no space.
        fragment3.imageUri = null;
        RequestManager manager = Glide.with(fragment3);
        EditFragmentBinding binding4 = fragment3.binding;
        Intrinsics.checkNotNull(binding4);
        manager.clear(binding4.preview);
        EditFragmentBinding binding5 = fragment3.binding;
        Intrinsics.checkNotNull(binding5);
        binding5.previewContainer.setVisibility(8);
        return;
      case 7:
        int code7 = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        fragment3.pickImageLauncher.launch("image/*");
        return;
      case 8:
        int code8 = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        fragmentActivity = fragment3.getActivity();
        if (fragmentActivity != null) {
          AdConfig.show(fragmentActivity, new ShareAdClosedHandler(fragment3, fragmentActivity, 2));
        }
        return;
      case 9:
        int code9 = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        fragmentActivity = fragment3.getActivity();
        if (fragmentActivity != null) {
          AdConfig.show(fragmentActivity, new ShareAdClosedHandler(fragment3, fragmentActivity, 1));
        }
        return;
      default:
        int code10 = EditFragment.NO_RESULT_CODE;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        fragmentActivity = fragment3.getActivity();
        if (fragmentActivity != null) {
          AdConfig.show(fragmentActivity, new ShareAdClosedHandler(fragment3, fragmentActivity, 0));
        }
        return;
    }
  }
}
