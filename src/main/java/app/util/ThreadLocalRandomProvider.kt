/*
 * Serves getRandom from the Random in randomStore, built with 0.
 */
package app.util

import java.util.Random

class ThreadLocalRandomProvider : RandomProviderBase() {
    val randomStore = RandomThreadLocal(0)

    override fun getRandom(): Random = randomStore.get()
}
