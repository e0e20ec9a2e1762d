/*
 * Checks coroutine behaviour around permissions and display features. PermissionStateCollector
 * listens to a config's LoadAction events and runs the access check when the state becomes Ready
 * after a version change, publishing the result to a flow and moving a TimeSource forward when
 * access is granted. ExpireCacheLambda refreshes a target and extends the clock to a minimum
 * duration, DelayCoroutine suspends until cancelled, and four sidecar filters each accept or
 * reject a display feature by type, bounds or position.
 */
package app.permission.flow

import access.AccessChecker
import android.content.Context
import android.graphics.Rect
import androidx.window.sidecar.SidecarDisplayFeature
import app.display.features.FoldOrHingeFilter
import app.display.features.NonEmptyBoundsFilter
import app.display.features.OccludingFeatureFilter
import app.display.features.OriginEdgeFilter
import flow.ConfigState
import flow.LoadAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.PermissionRequest

@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The test mutates version directly; events drives the collector.
     */
    private class Config : ConfigState {
        override var version = 1
        override val events = MutableStateFlow(LoadAction.Waiting)
    }

    @Test
    fun accessIsCheckedWhenReadyAndGrantedOnce() = runBlocking {
        val config = Config()
        val access = MutableStateFlow(false)
        var checks = 0
        var granted = false
        val checker = object : AccessChecker {
            // Returns the current grant and counts each call, so the test sees exactly when a
            // check ran.
            override suspend fun hasAccess(context: Context, request: PermissionRequest) = granted.also { checks++ }
        }
        val clock = TimeSource(this)
        val left = clock.currentDuration()
        val collector = launch(start = CoroutineStart.UNDISPATCHED) {
            // The second CacheSettings value, 60,000, is the duration the clock gains once access
            // is granted.
            PermissionStateCollector(config, checker, access, context, { PermissionRequest() }, clock, CacheSettings(5_000, 60_000)).invoke(this)
        }
        suspend fun send(action: LoadAction) {
            config.events.value = action
            // Three yields let the collector take the new event and finish its work before the
            // asserts.
            repeat(3) { yield() }
        }
        send(LoadAction.Ready)
        assertEquals(1, checks)
        assertFalse(access.value)
        granted = true
        // With the version bumped, Stopped alone does not check; only the following Ready does.
        config.version = 2
        send(LoadAction.Stopped)
        assertEquals(1, checks)
        send(LoadAction.Ready)
        assertTrue(access.value)
        // Granting moved the clock by close to 60,000, less any time that had already elapsed.
        assertTrue(clock.currentDuration() - left in 59_000..60_000)
        // Nothing changed since: access stays known without another check.
        send(LoadAction.Waiting)
        send(LoadAction.Ready)
        // Ready without a version change reuses the known access and runs no check.
        assertEquals(2, checks)
        send(LoadAction.Closed)
        // Closed ends the collector by cancelling its job.
        assertTrue(collector.isCancelled)
    }

    @Test
    fun expiringCacheKeepsTheMinimumAndRefreshes() = runBlocking {
        var refreshes = 0
        val target = object : RefreshTarget {
            override suspend fun refresh() {
                refreshes++
            }
        }
        val clock = TimeSource(this)
        // Starting at 1,000, below the 5,000 minimum, the lambda both refreshes and extends the
        // clock to about the minimum.
        clock.applyDuration(1_000)
        ExpireCacheLambda(clock, CacheSettings(5_000, 0), target).invoke(null)
        yield()
        assertEquals(1, refreshes)
        assertTrue(clock.currentDuration() in 4_900..5_000)
        // With more than the minimum left, only the refresh runs.
        clock.applyDuration(10_000)
        ExpireCacheLambda(clock, CacheSettings(5_000, 0), target).invoke(null)
        yield()
        assertEquals(2, refreshes)
        // From about 15,000, well over the minimum, the duration is left as it is.
        assertTrue(clock.currentDuration() > 14_000)
    }

    @Test
    fun delayWaitsUntilCancelled() = runBlocking {
        val job = launch { DelayCoroutine().invoke(this) }
        yield()
        // After a yield, the delay is still pending; only cancellation ends it.
        assertTrue(job.isActive)
        job.cancel()
        job.join()
        assertTrue(job.isCancelled)
    }

    @Test
    fun displayFeatureFilters() {
        fun feature(type: Int, left: Int, top: Int, right: Int, bottom: Int) =
            SidecarDisplayFeature().apply { this.type = type; rect = Rect(left, top, right, bottom) }
        // Each row lists the results of the four filters in this order.
        val filters = listOf(FoldOrHingeFilter, NonEmptyBoundsFilter, OccludingFeatureFilter, OriginEdgeFilter)
        fun passes(f: SidecarDisplayFeature) = filters.map { it(f) }
        // A zero-width fold touching the origin passes all four.
        assertEquals(listOf(true, true, true, true), passes(feature(SidecarDisplayFeature.TYPE_FOLD, 0, 0, 0, 1000)))
        // A fold with width 20 fails only the occluding filter.
        assertEquals(listOf(true, true, false, true), passes(feature(SidecarDisplayFeature.TYPE_FOLD, 0, 0, 20, 1000)))
        // The same width passes for a hinge.
        assertEquals(listOf(true, true, true, true), passes(feature(SidecarDisplayFeature.TYPE_HINGE, 0, 0, 20, 1000)))
        // A hinge away from the origin edges, at left 300 and top 200, fails only the last filter.
        assertEquals(listOf(true, true, true, false), passes(feature(SidecarDisplayFeature.TYPE_HINGE, 300, 200, 320, 900)))
        // A type that is neither fold nor hinge with an all-zero rect fails the first two, while a
        // tall zero-width rect passes the bounds filter.
        assertEquals(listOf(false, false, true, true), passes(feature(3, 0, 0, 0, 0)))
    }
}
