package com.dorbelio.msgar.frg

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.dorbelio.msgar.utils.AppPrefs

/** The display name saved on the "my posts" screen, or [default] while none is saved. */
fun Context.getUserPrefName(default: String): String? = AppPrefs.getDisplayName(this, default)

fun Context.showToast(res: Int) = Toast.makeText(this, res, Toast.LENGTH_SHORT).show()

fun Context.showLongToast(res: Int) = Toast.makeText(this, res, Toast.LENGTH_LONG).show()

fun Context.showKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
