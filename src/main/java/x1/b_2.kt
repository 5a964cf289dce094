/*
 * Serves several roles, and the field c selects how toString formats the stored value d. Built
 * with no arguments, c is 3 and the object acts as a not-null Number property: a returns d or
 * throws, and c stores the value. The method b instead treats d as g_2 state and applies a
 * finished route either to the pending task y or to task e.
 */
package x1

import android.content.ComponentName

class b_2 : z2.k_2, z5.a_2 {

    @JvmField
    val c: Int

    @JvmField
    var d: Any? = null

    constructor() {
        c = 3
    }

    constructor(o: Any?, i: Int) {
        c = i
        d = o
    }

    override fun a(o: Any?, property: D5.m_2): Any {
        // This throws until a value has been stored, for example through c.
        return d as Number?
            ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    fun b(task: t_2?, route: p_2?, candidateParams: ArrayList<*>?) {
        val state = d as g_2

        if (task === state.y && route != null) {
            val provider = state.x.a
            val routeId = route.d()
            val subParams = state.b(provider, routeId)

            val selector = C_2(provider, routeId, subParams, /* isChoosable= */ false)
            selector.i(route)
            if (state.d === selector) {
                return
            }
            state.h(state, selector, state.y, 3, state.x, candidateParams)
            // These are cleared only after h has used them.
            state.x = null
            state.y = null
        } else if (task === state.e) {
            if (route != null) {
                state.n(state.d, route)
            }
            state.d.n(candidateParams)
        }
    }

    fun c(property: D5.m_2, d: Number?) {
        this.d = d
    }

    override fun toString(): String = when (c) {
        3 -> buildString {
            append("NotNullProperty")
            append('(')
            val value = d as Number?
            if (value != null) {
                append("value=" + value)
            } else {
                append("value not initialized yet")
            }
            append(')')
        }
        // Mode 1 expects d to be a ComponentName, and mode 2 expects a z2.o_2 or null.
        1 -> "ProviderMetadata{ componentName=${(d as ComponentName).flattenToShortString()} }"
        2 -> "${super.toString()}{fragment=${d as z2.o_2?}}"
        else -> super.toString()
    }
}
