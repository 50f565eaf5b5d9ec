package results

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.Glide
import com.dorbelio.msgar.frg.NewEditFragment

/** The gallery pick of the editor: keeps the photo's Uri, shows it in postImage and opens its panel. */
class PhotoPickedCallback(private val fragment: NewEditFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val binding = fragment.binding ?: return
        if (result == null) return
        fragment.photoUri = result
        Glide.with(fragment).load(result).into(binding.postImage)
        binding.editPanel.visibility = View.VISIBLE
    }
}
