package com.dorbelio.msgar.frg

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of favMessagesFragment: the category code "cat" and its title "mtitle". */
data class FavMessagesFragmentArgs(val cat: String, val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FavMessagesFragmentArgs(
            requireNotNull(bundle.getString("cat")) { "Required argument \"cat\" is missing" },
            requireNotNull(bundle.getString("mtitle")) { "Required argument \"mtitle\" is missing" }
        )
    }
}
