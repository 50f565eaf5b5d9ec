/*
 * Serves EditFragment both as its toolbar menu listener and as the result callback of its image
 * picker. A menu click first hides the soft keyboard for the message editor. It then either
 * launches the picker for any image type or forwards to the format button's own click handling.
 * When the picker returns a Uri, the previous preview load is cancelled, the Uri is stored on the
 * fragment and loaded into the preview, and the preview is shown.
 */
package app.messages;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.EditFragment;

import databinding.EditFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EditFragmentCallback implements Toolbar.OnMenuItemClickListener, ActivityResultCallback {
  public final EditFragment fragment;

  public EditFragmentCallback(EditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    Object systemService;
    int itemId;
    Menu menu;
    EditFragment fragment = this.fragment;
    Intrinsics.checkNotNull(menuItem);
    EditFragmentBinding binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    menu = binding.toolbar.getMenu();
    itemId = menuItem.getItemId();
    // The literal is the input-method service name; the null check skips hiding when the service
    // is unavailable.
    systemService = fragment.requireActivity().getSystemService("input_method");

    if (systemService != null) {
      EditFragmentBinding binding2 = fragment.binding;
      Intrinsics.checkNotNull(binding2);
      ((InputMethodManager) systemService).hideSoftInputFromWindow(binding2.msgEditor.getWindowToken(), 0);
    }
    if (itemId == R.id.action_add_image) {
      fragment.pickImageLauncher.launch("image/*");
    } else if (itemId == R.id.action_format) {
      EditFragmentBinding binding3 = fragment.binding;
      Intrinsics.checkNotNull(binding3);
      binding3.formatButton.performClick();
    }
    // Every item, including unknown ids, is reported as handled.
    return true;
  }

  @Override
  public final void onActivityResult(Object result) {
    Uri uri;
    EditFragment fragment = this.fragment;
    uri = (Uri) result;

    // A null result leaves imageUri and the current preview untouched.
    if (uri != null) {

      RequestManager manager = Glide.with(fragment);

      EditFragmentBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      // Clearing first cancels any pending load into the same view, so a slower earlier request
      // cannot replace the new image.
      manager.clear(binding.preview);

      fragment.imageUri = uri;
      RequestBuilder<Drawable> request = Glide.with(fragment).load(uri);
      EditFragmentBinding binding2 = fragment.binding;
      Intrinsics.checkNotNull(binding2);
      request.into(binding2.preview);
      EditFragmentBinding binding3 = fragment.binding;
      Intrinsics.checkNotNull(binding3);
      binding3.previewContainer.setVisibility(View.VISIBLE);
    }
  }
}
