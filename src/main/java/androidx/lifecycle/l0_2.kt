package androidx.lifecycle

import android.os.Bundle

class l0_2(
    @JvmField val a: g3.e_2,
    owner: w0_2,
) : g3.d_2 {
    @JvmField var b = false

    @JvmField var c: Bundle? = null

    @JvmField val d: app.tuple.SynchronizedLazyImpl = app.tuple.SynchronizedLazyImpl(k0_2(0, owner))

    /**
     * The saved state is c plus each handle's non-empty bundle under its key. Clearing b lets the
     * next b() merge again.
     */
    override fun a(): Bundle {
        val outState = Bundle()

        c?.let {
            outState.putAll(it)
        }
        for ((key, savedStateHandle) in (d.value as m0_2).d) {
            val savedState = (savedStateHandle as g0_2).e.a()
            if (savedState != Bundle.EMPTY) {
                outState.putBundle(key as String, savedState)
            }
        }
        b = false
        return outState
    }

    /** Merges the state stored in the registry into [c] once and creates the handles holder. */
    fun b() {
        if (b) {
            return
        }
        val restoredState = a.a("androidx.lifecycle.internal.SavedStateHandlesProvider")

        val mergedState =
            Bundle().apply {
                c?.let { putAll(it) }
                // Restored entries are put after c, so on equal keys the registry's value wins.
                restoredState?.let { putAll(it) }
            }

        c = mergedState
        b = true
        // Reading d.value creates the handles holder on first access.
        d.value as m0_2
    }
}
