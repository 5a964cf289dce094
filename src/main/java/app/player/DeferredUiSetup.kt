/*
 * Runs selectCategoryJob on the IO dispatcher and returns its result.
 */
package app.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChannelListFragment2.deferredUiSetup() = withContext(Dispatchers.IO) {
    selectCategoryJob()
}
