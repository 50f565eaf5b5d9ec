/*
 * Handles taps on the settings screen's preferences, with preferenceItem choosing the action when
 * the listener is built. The actions are opening an external page, showing the consent form,
 * opening notification settings, showing the feedback and rate dialogs, sharing the app, or
 * opening the privacy policy. Each action starts from the SettingsFragment passed in, and several
 * need its host to be a HomeActivity. Every branch that completes returns true, so the click
 * counts as handled.
 */
package app.messages

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.net.Uri.fromParts
import android.os.Build
import android.provider.Settings
import androidx.preference.Preference
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.frg.SettingsFragment
import com.dorbelio.msgar.utils.AppPrefs
import app.home.ConsentCallback
import ads.AdConfig

class SettingsPreferenceClickListener(
    private val fragment: SettingsFragment,
    val preferenceItem: Int
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // preferenceItem is matched against 0 to 5, and any other value falls through to the
        // privacy-policy branch.
        when(preferenceItem)
        {
            0->{
                val context = fragment.activity
                // With no host activity there is no context to start from, so the click is
                // consumed without any action.
                if(context == null){
                    return true
                }

                val uri: String = "https://www.facebook.com/examplepage"
                val pm: PackageManager = context.packageManager
                var url  = "https://www.facebook.com/examplepage"
                // If the named app package is installed and enabled, the page link is wrapped in
                // that app's own URI scheme. When the package is missing, NameNotFoundException
                // leaves the web link in place.
                try {
                    val applicationInfo: ApplicationInfo = pm.getApplicationInfo("com.facebook.katana", 0)
                    if (applicationInfo.enabled) {
                        url  = "fb://facewebmodal/f?href=$uri"
                    }
                }
                catch (ignored: PackageManager.NameNotFoundException) {
                }

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                // ActivityNotFoundException is ignored, so if nothing can handle the URI the tap
                // does nothing.
                try {
                    context.startActivity(intent)
                }
                catch (ignored: ActivityNotFoundException) {
                }
            }

            1 -> {

                val hostActivity = fragment.activity
                if(hostActivity != null){

                    val activity = hostActivity as HomeActivity

                    AdConfig.showConsentForm(activity, ConsentCallback(activity))
                }
            }

            2 -> {

                // From API 26 the app's own notification settings page opens, keyed by package
                // name. Earlier versions fall back to the app details screen through a package:
                // URI.
                val notificationIntent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            fragment.requireContext().packageName
                        )
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(
                            fromParts(
                                "package",
                                fragment.requireContext().packageName, null
                            )
                        )
                }
                notificationIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                try {
                    fragment.startActivity(notificationIntent)
                } catch (ignore: ActivityNotFoundException) {
                    ignore.printStackTrace()
                }
            }

            3 -> {
                (fragment.requireActivity() as HomeActivity).showFeedbackDialog()
            }

            4 -> {
                // A null host fails the HomeActivity cast, and that exception, like any thrown
                // from the dialog, is dropped.
                try {
                    (fragment.activity as HomeActivity).showRateDialogCompact()
                } catch (e: Exception) {
                }
            }

            5 -> {
                val context = fragment.context

                if (context != null) {
                    // The shared flag is set before the chooser opens, whether or not the user
                    // finishes sharing.
                    AppPrefs.setAppShared(context, true)
                }

                val shareBody = "${fragment.getString(R.string.share_app_desc)} \uD83D\uDC48\n" +
                        " market://details?id=" + "com.dorbelio.msgar"
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                val activity = fragment.activity
                if (activity != null) {
                    // The share is restricted to the first installed of two named packages. If
                    // neither is present, the chooser lists every app that accepts plain text.
                    if (AppPrefs.isPackageInstalled(activity, "com.whatsapp")) {
                        sharingIntent.setPackage("com.whatsapp")
                    } else if (AppPrefs.isPackageInstalled(activity, "com.gbwhatsapp")) {
                        sharingIntent.setPackage("com.gbwhatsapp")
                    }
                }
                fragment.startActivity(Intent.createChooser(sharingIntent, fragment.getString(R.string.share_via)))
            }
            else -> { //6
                try {
                    val privacyIntent = Intent(Intent.ACTION_VIEW)
                    privacyIntent.data =
                        Uri.parse(fragment.getString(R.string.privacy_policy_link))

                    val context = fragment.activity

                    if(context == null){
                        return true
                    }

                    // The policy link opens only when some activity resolves it; otherwise the tap
                    // is consumed without any action.
                    if (privacyIntent.resolveActivity(context.packageManager) != null) {
                        fragment.startActivity(privacyIntent)
                    }
                }catch (e: Exception){

                }
            }
        }
        return true
    }
}
