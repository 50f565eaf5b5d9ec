package app.messages;

import android.content.Context;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.PostsSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import com.dorbelio.msgar.databinding.FragmentSettingsPostsBinding;
import com.dorbelio.msgar.utils.AppPrefs;

/**
 * Action 0 opens the new-post screen. Any other value saves the typed display name.
 */
public final class PostsSettingsClickListener implements View.OnClickListener {
  public final int action;
  public final PostsSettingsFragment fragment;

  public PostsSettingsClickListener(PostsSettingsFragment fragment, int i) {
    this.action = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    PostsSettingsFragment fragment2 = this.fragment;
    switch (action) {

      case 0:
        int code = PostsSettingsFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        NavHostFragment.findNavController(fragment2).navigate(new ActionOnlyNavDirections(R.id.action_postsSettingsFragment2_to_newPostFragment));
        return;
      default:
        int code2;
        Context context;
        code2 = PostsSettingsFragment.defaultCode;
        context = fragment2.getContext();
        // Nothing is saved without a context. binding is asserted non-null, so this must run while
        // the view exists.
        if (context != null) {
          FragmentSettingsPostsBinding binding = fragment2.binding;
          Intrinsics.checkNotNull(binding);
          AppPrefs.saveDisplayName(context, String.valueOf(((TextInputEditText) binding.nameEditor).getText()));
          AppPrefs.INSTANCE.showToast(context, R.string.display_name_saved, 0);
          FragmentSettingsPostsBinding binding2 = fragment2.binding;
          Intrinsics.checkNotNull(binding2);
          ((TextInputLayout) binding2.displayNameInputLayout).setEndIconVisible(false);
        }
        return;
    }
  }
}
