/*
 * Opens an item, category or fallback screen from the link that started the activity, and on
 * leaving returns to HomeActivity after a one-time preference setup. onCreate reads the link's
 * path segments and query, then launches one of the app.home helpers on the lifecycle scope,
 * passing the activity itself. The companion fetch methods call the status service and give a
 * non-null body to a bind helper on the main thread, or hand off to another helper when the call
 * fails. Up navigation and back both go through finishToHome.
 */
package com.dorbelio.msgar.activities

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.transition.Explode
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.dorbelio.msgar.R
import com.dorbelio.msgar.utils.AppPrefs
import notifications.ChannelHelper
import app.network.ApiFactory
import app.home.categoryBind
import app.home.categoryBindWithCode
import app.home.instantActivityDestroy
import app.home.instantActivityInit
import app.home.instantActivityPause
import app.home.instantActivityRefresh
import app.home.instantActivityResume
import app.home.instantActivityStop
import app.home.instantOpenItem
import app.home.instantSelectIndex
import app.home.instantSelectItem
import app.home.instantStart
import databinding.ActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InstantActivity : AppCompatActivity() {

    companion object {
        const val initialFlag = 0

        /**
         * A non-success response is thrown inside runCatching so that it takes the same failure
         * path as a network error. A success with a null body launches nothing at all, and a
         * failure launches instantStart on the main thread.
         */
        internal suspend fun fetchStatus(activity: InstantActivity, itemNumber: Int) {
            val statusResult = runCatching {
                val response = ApiFactory.createStatusService().fetchInstantItemByNumber(itemNumber)
                if (response.isSuccessful) {

                    response.body()
                } else {
                    throw Exception("Error ${response.message()}")
                }
            }
            statusResult.onSuccess {

                if (it != null) {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        categoryBind(it, activity)
                    }
                }


            }
            if (statusResult.isFailure) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    instantStart(activity)
                }
            }
        }

        /**
         * Works like fetchStatus but looks the item up by code, binds with categoryBindWithCode,
         * and falls back to instantActivityInit on failure.
         */
        internal suspend fun fetchStatusByCode(activity: InstantActivity, code: String) {
            val statusResult = runCatching {
                val response = ApiFactory.createStatusService().fetchInstantItem(code)
                if (response.isSuccessful) {

                    response.body()
                } else {
                    throw Exception("Error ${response.message()}")
                }
            }
            statusResult.onSuccess {

                if (it != null) {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        categoryBindWithCode(it, activity)
                    }
                }
            }
            if (statusResult.isFailure) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    instantActivityInit(activity)
                }
            }

        }


    }

    /**
     * Set in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityBinding
    /**
     * Only ASCII 0 to 9 count, so "12" passes and "-1" or "1a" fail. An empty string passes, since
     * all is true when there are no characters.
     */
    internal fun isNumeric(toCheck: String): Boolean {
        return toCheck.all { c -> c in '0'..'9' } // match a digit number of any lenght
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.statusBarColor = Color.BLACK

        }
        // Window features have to be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.exitTransition = Explode()
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.insToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Routing by segment count. With two segments, /post/12 opens item "12", and /x/12 selects
        // item "12". With one segment, /show?id=7 selects index "7", and any other single segment
        // stops. Any other count destroys, and no link at all refreshes.
        val data = intent.data // search if has a external link
        if (data != null) {
            if (data.pathSegments.size == 2) {
                val number = data.pathSegments[1]
                if (data.pathSegments[0] == "post") {
                    lifecycleScope.launch {
                        instantOpenItem(this@InstantActivity, number)
                    }
                } else {
                    // A non-numeric second segment under any prefix other than post launches
                    // nothing.
                    if (isNumeric(number)) {
                        lifecycleScope.launch {
                            instantSelectItem(this@InstantActivity, number)
                        }
                    }
                }
            } else if (data.pathSegments.size == 1) {
                if (data.pathSegments[0] == "show") {
                    val category = data.getQueryParameter("id")


                    if (category != null) {
                        if (isNumeric(category)) {
                            // These launches use lifecycleScope's default main dispatcher, so they
                            // run on the same thread as the explicit Dispatchers.Main launches.
                            lifecycleScope.launch {
                                instantSelectIndex(this@InstantActivity, category)
                            }
                        } else {
                           // An id that is present but not numeric goes to instantActivityResume,
                           // and a missing id goes to instantActivityPause.
                           lifecycleScope.launch(Dispatchers.Main) { instantActivityResume(this@InstantActivity) }

                        }
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) { instantActivityPause(this@InstantActivity) }

                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        instantActivityStop(this@InstantActivity)
                    }
                }

            } else {
                lifecycleScope.launch(Dispatchers.Main) { instantActivityDestroy(this@InstantActivity) }

            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) { instantActivityRefresh(this@InstantActivity) }

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so all menu selections are consumed here, not just Up.
        if (item.itemId == android.R.id.home) {
            finishToHome()
        }

        return true
    }

   fun finishToHome() {
        applicationContext?.let {
            // The setup block runs while the stored VERSION_CODE differs from 55 and writes 55 at
            // its end. Later calls therefore skip it, unless an exception stops it before that
            // last write.
            val prevVersion = AppPrefs.getInt(it, "VERSION_CODE", 0)
            if (prevVersion != 55) {




                FirebaseMessaging.getInstance().subscribeToTopic("status_action")
               AppPrefs.putInt(this@InstantActivity, "show_status_rate", 1)

                if (AppPrefs.getInstallTime(this@InstantActivity) == 0L) {
                    AppPrefs.putInt(this@InstantActivity, "daysUsed", 0)
                }


                // createNotificationChannel only exists from API 26, so the channel is built only
                // on those versions.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    val name = getString(R.string.channel_name)
                    val description = getString(R.string.channel_description)

                    ChannelHelper.prepareChannels()
                    val channel = ChannelHelper.buildChannel(name).apply {
                        this.description = description
                    }
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                }
                // The flag is true only when the stored install time is greater than 1.
                AppPrefs.putBoolean(it,"show_invite_f",AppPrefs.getInstallTime(this@InstantActivity) > 1)
                // Raises a stored size below 16 up to 16, so 12 becomes 16 and 18 stays 18.
                if (AppPrefs.getFontSize(it) < (16)) {
                    AppPrefs.putFontSize(it, (16).toFloat())
                }
                AppPrefs.putInt(it, "VERSION_CODE", 55)
            }
        }

        val intent = Intent(
            this@InstantActivity,
            HomeActivity::class.java,
        )
        // CLEAR_TOP removes activities above an existing HomeActivity in the task instead of
        // stacking another copy on top.
        intent.flags =
            (Intent.FLAG_ACTIVITY_NEW_TASK).or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        this@InstantActivity.finish()
        // The fade animations replace the default transition for the startActivity and finish
        // calls just made.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)


    }

    /**
     * Back also returns to HomeActivity through finishToHome, instead of just closing this screen.
     */
    override fun onBackPressed() {
        finishToHome()
    }


}
