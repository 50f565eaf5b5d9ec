/*
 * Orders StatusMessageDetail items by ascending id; a null argument throws NullPointerException.
 */
package com.dorbelio.msgar.activities

import com.dorbelio.msgar.data.StatusMessageDetail

class StatusIdComparator : Comparator<StatusMessageDetail> {
    override fun compare(first: StatusMessageDetail?, second: StatusMessageDetail?): Int {
        return first!!.id.compareTo(second!!.id)
    }
}
