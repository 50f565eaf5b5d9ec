/*
 * Shows the accept screen, wires its views to listeners and, in a background coroutine, selects
 * one stored status. The layout is inflated, four required views are looked up, and the button
 * starts disabled. Checkbox changes and button clicks go to listener objects that receive this
 * activity. Meanwhile the coroutine reads all statuses, runs prepareStatuses and then selects the
 * smallest id.
 */
package com.dorbelio.msgar.activities

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.ads.mq0
import com.google.android.gms.internal.ads.s0_2
import com.google.android.material.button.MaterialButton
import com.dorbelio.msgar.R
import com.dorbelio.msgar.db.StatusAppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.AcceptCheckedChangeListener
import listeners.ActionClickListener

class AcceptActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var acceptButton: MaterialButton
    private lateinit var acceptToolbar: Toolbar
    /**
     * Opened lazily, so its first use happens inside the coroutine below.
     */
    private val database: StatusAppDatabase by lazy {
        StatusAppDatabase.getDatabase(this)
    }
    private val scope: CoroutineScope by lazy {
        s0_2.h(mq0.b())
    }
    private lateinit var checkBox: CheckBox
    private lateinit var checkBox2 : TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < 23) {
            window.statusBarColor = -0x1000000
        }
        super.onCreate(savedInstanceState)
        // The root is inflated without a parent and later cast to ConstraintLayout, which throws
        // ClassCastException if the layout root is another type.
        val view = layoutInflater.inflate(R.layout.fragment_accept, null, false)
        // Every required child view has to be present in the inflated layout
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        acceptButton = requireChild(R.id.accept_btn)
        acceptToolbar = requireChild(R.id.acceptToolbar)
        checkBox = requireChild<CheckBox>(R.id.checkBox)
        checkBox2 = requireChild(R.id.checkBox2)
        setContentView(view as ConstraintLayout)
        acceptButton.isEnabled = false
        checkBox.setOnCheckedChangeListener(AcceptCheckedChangeListener(this))
        // Makes link spans in this text view's content clickable.
        checkBox2.movementMethod = LinkMovementMethod.getInstance()
        acceptButton.setOnClickListener(ActionClickListener(0, this))
        /// Load the statuses and pass the lowest id to the DAO
        scope.launch {
            try {
                val statusList = database.statusDao().getAllStatuses()
                // The list was read before this call, so the selected id reflects the rows as they
                // were before preparation.
                database.statusDao().prepareStatuses()
                // Example: ids 7, 3, 5 sort to 3, 5, 7, so 3 is selected; an empty list selects
                // nothing.
                val sortedStatusList = statusList.sortedWith(StatusIdComparator())
                if (sortedStatusList.isNotEmpty()) {
                    database.statusDao().selectStatus(sortedStatusList[0].id)
                }
            } catch (e: Exception) {
                // Failures are ignored
            }

        }
    }

}
