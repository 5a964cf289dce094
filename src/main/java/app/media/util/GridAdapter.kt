package app.media.util

/**
 * Item callbacks by [kind]. Kinds 17 and 18 are the playlists list's interim click and long-click
 * listeners, set before the screen is created and replaced in its onCreate: they do nothing.
 */
class GridAdapter(val kind: Int) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (kind) {
            17, 18 -> Unit
        }
    }
}
