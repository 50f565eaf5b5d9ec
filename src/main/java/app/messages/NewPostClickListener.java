/*
 * One click handler for NewPostFragment's controls, with action picking the job: 0 drops the image
 * preview, 1 opens the decorate dialog with the message text, 2 checks and sends the post, and any
 * other value launches the image picker. Sending requires at least 10 characters after trimming.
 * If the stored display name still matches a default value, a name dialog is shown instead.
 * Otherwise a non-cancelable progress dialog is stored on the fragment, and
 * CountStatusMessagesTask runs on the background dispatcher in the view's lifecycle scope.
 */
package app.messages;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.textfield.TextInputEditText;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.NewPostFragment;

import alert.DialogParams;
import app.home.DialogButtonListener;
import app.home.InputDialogClickListener;
import coroutines.ActivityScope;
import coroutines.AppDispatchers;
import dialogs.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import strings.StringUtils;
import tasks.CoroutineLauncher;
import util.AppPrefs;
import viewbinding.ScreenBinding;

public final class NewPostClickListener implements View.OnClickListener {
  public final int action;
  public final NewPostFragment fragment;

  public NewPostClickListener(NewPostFragment fragment, int i) {
    this.action = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    NewPostFragment fragment2 = this.fragment;
    switch (action) {
      case 0:
        int code = NewPostFragment.defaultFlags;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");

        // The request manager is obtained for the fragment, so clearing it cancels the
        // fragment-scoped load into the preview image.
        RequestManager manager = Glide.getRetriever(fragment2.getContext()).get(fragment2);


        ScreenBinding binding = fragment2.binding;
        Intrinsics.checkNotNull(binding);

        manager.clear((ImageView) binding.image);

        ScreenBinding binding2 = fragment2.binding;
        Intrinsics.checkNotNull(binding2);

        ((ImageView) binding2.container).setVisibility(8);
        return;
      case 1:
        int code1 = NewPostFragment.defaultFlags;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        ScreenBinding binding3 = fragment2.binding;
        Intrinsics.checkNotNull(binding3);

        Editable text = ((TextInputEditText) binding3.messageInput).getText();
        Intrinsics.checkNotNull(text);

        // Text that is empty after trimming, such as only spaces, opens nothing.
        if (StringUtils.trim(text).length() > 0) {
          ScreenBinding binding4 = fragment2.binding;
          Intrinsics.checkNotNull(binding4);

          // The dialog gets the untrimmed text, not the trimmed copy tested above.
          String s = String.valueOf(((TextInputEditText) binding4.messageInput).getText());
          NewPostToDecorateDialogAction newPostToDecorateDialogAction = new NewPostToDecorateDialogAction(s);
          try {
            NavHostFragment.findNavController(fragment2).navigate(newPostToDecorateDialogAction);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        return;
      case 2:
        int code2 = NewPostFragment.defaultFlags;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");


          // A null binding or null text makes the click end silently inside this try, just like a
          // too-short message.
          try {
            ScreenBinding binding5 = fragment2.binding;
            Intrinsics.checkNotNull(binding5);

            Editable text2 = ((TextInputEditText) binding5.messageInput).getText();
            Intrinsics.checkNotNull(text2);

            if (StringUtils.trim(text2).length() == 0) {
              return;
            }

            ScreenBinding binding6 = fragment2.binding;
            Intrinsics.checkNotNull(binding6);
            Editable text3 = ((TextInputEditText) binding6.messageInput).getText();
            Intrinsics.checkNotNull(text3);

            // The minimum length is checked after trimming: "  hello world  " trims to 11
            // characters and passes, while "  short  " trims to 5 and stops here.
            if (StringUtils.trim(text3).length() < 10) {
              return;
            }
          } catch (Exception ne) {
            return;
          }
          // A fragment with no context sends nothing and shows no dialog.
          Context context = fragment2.getContext();

          if (context != null) {
            // The stored display name is still a default value: ask for a name first
            if (StringUtils.contains(AppPrefs.getString(context, "0"), "0", false) || StringUtils.contains(AppPrefs.getString(context, "0"), "الكاتب", false)) {
              DialogBuilder builder = new DialogBuilder(fragment2.requireContext(), 0);

              EditText nameInput = new EditText(fragment2.getActivity());
              nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
              nameInput.setHint(fragment2.getString(R.string.your_name));

              builder.setView(nameInput);
              builder.setTitle(R.string.display_name);
              // The entered name is handled by InputDialogClickListener, which gets the field and
              // the fragment; cancel uses a separate listener.
              builder.setPositiveButton(R.string.dialog_done, new InputDialogClickListener(nameInput, fragment2, 1));
              builder.setNegativeButton(R.string.dialog_cancel, new DialogButtonListener(11));
              builder.create().show();
              // Focus is requested after show, so the name field is ready for typing when the
              // dialog appears.
              nameInput.requestFocus();
            } else {
              // Non-cancelable progress dialog shown while the post is sent
              DialogBuilder builder = new DialogBuilder(fragment2.requireContext(), 0);

              LayoutInflater inflater = LayoutInflater.from(fragment2.requireContext());
              View dialogView = inflater.inflate(R.layout.dialog_progress, null);
              Intrinsics.checkNotNullExpressionValue(dialogView, "inflate(...)");

              ((DialogParams) builder.params).cancelable = false;
              builder.setView(dialogView);

              // Kept on the fragment rather than in a local, so code running after this handler
              // returns can reach it.
              fragment2.sendDialog = builder.create();
              fragment2.sendDialog.show();

              ScreenBinding binding7 = fragment2.binding;
              Intrinsics.checkNotNull(binding7);

              // The message is read here on the main thread before the background task starts, and
              // is sent untrimmed.
              String fmsg = String.valueOf(((TextInputEditText) binding7.messageInput).getText());
              // The scope belongs to the view's lifecycle owner, not to the fragment itself.
              CoroutineScope fragmentScope = ActivityScope.lifecycleScope(fragment2.getViewLifecycleOwner());
              CountStatusMessagesTask task = new CountStatusMessagesTask(fragment2, fmsg, context, null);

              CoroutineLauncher.launch(fragmentScope, AppDispatchers.background, 0, task, 2);
            }
          }
      return;
      default:

        int code3 = NewPostFragment.defaultFlags;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        fragment2.imagePicker.launch("image/*");
        return;
    }
  }
}
