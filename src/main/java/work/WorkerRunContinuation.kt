package work

import androidx.work.CoroutineWorker

class WorkerRunContinuation(
    private val initialHolder: WorkHolder<*>,
    private val worker: CoroutineWorker
) {

    suspend fun invokeSuspend() {
        val holder = initialHolder
        // provideValue always throws, so the exception leaves invokeSuspend and holder.future.i is
        // never called.
        holder.future.i(worker.provideValue())
    }

    // The worker supplies no implementation, so requesting the value always fails.
    private suspend fun CoroutineWorker.provideValue(): Any? =
        throw IllegalStateException("Not implemented")
}
