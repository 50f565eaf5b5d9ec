package handlers

import android.view.View
import app.messages.NewEditActionListener
import com.dorbelio.msgar.frg.NewEditFragment

/**
 * The editor's buttons under the fragment's numbering (0 back, 1 copy, 2 clear photo, 3 add photo,
 * 4 share, 5 Messenger, 6 WhatsApp, 7 decorate), handed to NewEditActionListener under its own.
 */
class NewEditClickListener(fragment: NewEditFragment, kind: Int) :
    View.OnClickListener by NewEditActionListener(fragment, intArrayOf(0, 3, 1, 2, 4, 6, 5, 7)[kind])
