/*
 * Calls worker.a() and passes its result to worker.f.i, or any Throwable to worker.f.j, so nothing
 * propagates out.
 */
package work

import androidx.work.CoroutineWorker

class WorkerExecutionContinuation(private val worker: CoroutineWorker) {

    suspend fun invokeSuspend() {
        try {
            val it = worker.a()
            worker.f.i(it)
        } catch (t: Throwable) {
            worker.f.j(t)
        }
    }
}
