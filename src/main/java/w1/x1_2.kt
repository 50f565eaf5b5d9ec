/*
 * Forwards each emitted value, paired with b, to the target c, in the form that a selects.
 */
package w1

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class x1_2(
    @JvmField val b: Int,
    @JvmField val a: Int,
    @JvmField val c: Any,
) : FlowCollector<Any?> {
    // a selects what c is: 0 = indexed receiver, 1 = downstream collector, else = channel of indexed values
    override suspend fun emit(value: Any?) {
        when (a) {
            0 -> {
                (c as e6.g_2).v(b, value)
                // yield after forwarding lets other coroutines run between emissions.
                yield()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = c as FlowCollector<Any?>
                // The value must be a u4_2 here, and it is wrapped with b in an o0_2 before it
                // reaches the downstream collector.
                collector.emit(o0_2(b, value as u4_2))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val channel = c as SendChannel<Any?>
                // b becomes the index of the IndexedValue sent on the channel.
                channel.send(IndexedValue(b, value))
                yield()
            }
        }
    }
}
