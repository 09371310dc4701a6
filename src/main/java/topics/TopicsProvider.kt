/*
 * Wraps the suspending TopicsManager.getTopics call in a ListenableFuture for callers that cannot
 * use coroutines. createProvider returns Api33Impl when TopicsManager.obtain yields a manager and
 * null otherwise.
 */
package topics

import android.content.Context

import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsProvider {
    /**
     * Implementations return at once; the response arrives later through the future.
     */
    abstract fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    internal class Api33Impl(private val mTopicsManager: TopicsManager) : TopicsProvider() {

        override fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Each call starts getTopics in a new scope on the main dispatcher; the future
            // completes with its response or with the exception it throws.
            return CoroutineScope(Dispatchers.Main).async {
                mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

    companion object {
        // Returns null when no topics manager is available on this device
        @JvmStatic
        fun createProvider(context: Context): TopicsProvider? {
            val initializedTopicsManager = TopicsManager.obtain(context)
            if (initializedTopicsManager != null) {
                return Api33Impl(initializedTopicsManager)
            }
            return null
        }
    }
}
