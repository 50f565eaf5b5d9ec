package watchers

import android.text.Editable
import android.text.TextWatcher
import com.dorbelio.msgar.frg.PostsSettingsFragment

/** Shows the display name's save icon once the name is edited (saving hides it again). */
class DisplayNameWatcher(private val fragment: PostsSettingsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.binding?.displayNameInputLayout?.isEndIconVisible = true
    }
}
