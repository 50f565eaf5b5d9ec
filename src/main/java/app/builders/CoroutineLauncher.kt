/*
 * Gives Java code one overloaded entry point for starting the editor's and the posts' share jobs
 * and the author-block job in a coroutine. Each overload launches into the given scope with the
 * passed context, or an empty one when that is null, and calls the job inside the coroutine. Every
 * launch uses the default start, whatever start and mask hold.
 */
package app.builders

import app.messages.NewEditSendDefaultJob
import app.messages.NewEditSendMessengerJob
import app.messages.NewEditSendWhatsAppJob
import app.messages.PostsShareJob
import app.messages.BlockPostAuthorJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts the text editor's share jobs and the posts' share and sync jobs from Java, as launch(scope, context, start, job, defaults mask). */
@Suppress("UNUSED_PARAMETER")
object CoroutineLauncher {
    /**
     * A null context becomes EmptyCoroutineContext, so the job keeps the scope's dispatcher and
     * parent job. The returned Job lets the caller cancel the share.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, job: NewEditSendDefaultJob, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { job.execute() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, job: NewEditSendMessengerJob, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { job.execute() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, job: NewEditSendWhatsAppJob, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { job.execute() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, job: PostsShareJob, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { job.execute() }

    /**
     * Unlike the other overloads, this one calls run rather than execute. Cancelling the scope,
     * for example when its lifecycle owner is destroyed, cancels the job too.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, job: BlockPostAuthorJob, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { job.run() }
}
