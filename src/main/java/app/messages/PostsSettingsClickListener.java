/*
 * Click handler for PostsSettingsFragment. Action 0 navigates to the new-post screen. Any other
 * value saves the name editor's text as the display name, confirms with a toast, and hides the
 * input's end icon.
 */
package app.messages;

import android.content.Context;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.PostsSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import com.dorbelio.msgar.databinding.FragmentSettingsPostsBinding;
import com.dorbelio.msgar.utils.AppPrefs;

public final class PostsSettingsClickListener implements View.OnClickListener {
  public final int action;
  public final PostsSettingsFragment fragment;

  public PostsSettingsClickListener(PostsSettingsFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    PostsSettingsFragment fragment = this.fragment;
    switch (action) {

      case 0:
        NavHostFragment.findNavController(fragment).navigate(new ActionOnlyNavDirections(R.id.action_postsSettingsFragment2_to_newPostFragment));
        return;
      default:
        Context context;
        // Without a context, as when the fragment is detached, nothing is saved.
        context = fragment.getContext();
        if (context != null) {
          FragmentSettingsPostsBinding binding = fragment.binding;
          Intrinsics.checkNotNull(binding);
          // The text is saved as typed, untrimmed; String.valueOf turns a null Editable into the
          // text "null".
          AppPrefs.saveDisplayName(context, String.valueOf(binding.nameEditor.getText()));
          AppPrefs.INSTANCE.showToast(context, R.string.display_name_saved, 0);
          FragmentSettingsPostsBinding binding2 = fragment.binding;
          Intrinsics.checkNotNull(binding2);
          // The end icon is hidden only after the save and toast, and only when a context was
          // found.
          binding2.displayNameInputLayout.setEndIconVisible(false);
        }
        return;
    }
  }
}
