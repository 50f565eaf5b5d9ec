/*
 * Pairs a content URI with whether its descendants also trigger, comparing by value: equality and
 * hashCode both use exactly these two fields.
 */
package work

import android.net.Uri

class ContentUriTrigger(
    val mTriggerForDescendants: Boolean,
    val mUri: Uri
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (mUri != other.mUri) return false
        return mTriggerForDescendants == other.mTriggerForDescendants
    }

    override fun hashCode(): Int = mUri.hashCode() * 31 + mTriggerForDescendants.hashCode()
}
