package app.home

import android.app.Activity
import android.widget.Toast
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** Told when the privacy-options form closes; a form that could not show says why. */
class ConsentCallback(private val activity: Activity) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) Toast.makeText(activity, formError.message, Toast.LENGTH_SHORT).show()
    }
}
