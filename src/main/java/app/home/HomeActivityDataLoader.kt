/*
 * Opens the messages screen for the category with code "JUMAA". It passes the category id as "cat"
 * and its name as "mtitle" in the navigation bundle.
 */
package app.home

import android.os.Bundle
import com.dorbelio.msgar.R
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.data.StatusMessageCategory

class HomeActivityDataLoader(private val activity: HomeActivity) {

    suspend fun load() {
        try {
            // Get the DAO (from StatusApplication)
            val app = activity.application as StatusApplication
            val statusDb = app.getDatabase()
            // A null DAO or a missing category throws here and ends the load silently in the outer
            // catch, so nothing is opened.
            val dao = statusDb.statusDao()!!

            // The "JUMAA" category
            val category = dao.getCategory("JUMAA") as StatusMessageCategory

            // Navigate to MessagesFragment
            try {
                val bundle = Bundle()
                bundle.putString("cat", category.id)
                bundle.putString("mtitle", category.name)

                // Errors from navigation are printed, while errors from the database steps above
                // are not.
                activity.navController.navigate(R.id.action_global_messagesFragment, bundle, null)
            } catch (navEx: Exception) {
                navEx.printStackTrace()
            }

        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}
