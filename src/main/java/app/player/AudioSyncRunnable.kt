/*
 * Steps an audio-sync offset by owner.swipeThreshold each time it runs, downward for direction 0
 * and upward otherwise, and moves the owner's header 7 units the same way. It writes either the
 * per-stream value keyed by sourceUrl or the allVideosAudioSync preference, then refreshes the
 * labels. It reposts itself on owner.handler, so it keeps repeating until something removes it
 * from that handler.
 */
package app.player

/**
 * Repeating audio-sync step: direction 0 moves the offset down, any other value
 * moves it up, then it reposts itself after the owner's delay.
 */
class AudioSyncRunnable(private val owner: PlayerOverlayFragment, private val direction: Int) : Runnable {
    override fun run() {
        when (direction) {
            0 -> {
                // Per-stream offset when sourceUrl is known, otherwise the
                // all-videos setting.
                if (owner.sourceUrl != null && owner.settings != null) {
                    val streamSync = owner.settings!!.getFloat(owner.sourceUrl!!)
                    // The new per-stream value subtracts the all-videos sync as well as the step:
                    // with a stored 0.5, an all-videos 0.2 and a threshold 0.1, v is 0.2.
                    val v = streamSync - (owner.settings!!.getAudioSync() ) - owner.swipeThreshold
                    owner.settings!!.setFloat(owner.sourceUrl!!, v)
                    owner.binding.headerLayout.translationX -= 7f
                    // translationX and swipeOffset shift by the same amount, so the two stay in
                    // step before resetSwipe is called.
                    owner.swipeOffset -= 7f
                    owner.resetSwipe()
                } else if (owner.settings != null) {
                    val v = (owner.settings!!.getAudioSync() ) - owner.swipeThreshold
                    owner.settings!!.prefs.edit().putFloat("allVideosAudioSync", v).apply()
                    owner.binding.headerLayout.translationX -= 7f
                    owner.swipeOffset -= 7f
                    owner.resetSwipe()
                }
                // This runs whether or not settings was null, so the labels refresh even when
                // nothing was written.
                owner.updateLabels()
                // Runs again after the delay
                owner.handler.postDelayed(this, owner.resetDelayMs)
            }
            else -> {
                // Per-stream offset when sourceUrl is known, otherwise the
                // all-videos setting.
                if (owner.sourceUrl != null && owner.settings != null) {
                    val streamSync = owner.settings!!.getFloat(owner.sourceUrl!!)
                    val v = streamSync - (owner.settings!!.getAudioSync() ) + owner.swipeThreshold
                    owner.settings!!.setFloat(owner.sourceUrl!!, v)
                    owner.binding.headerLayout.translationX += 7f
                    owner.swipeOffset += 7f
                    owner.resetSwipe()
                } else if (owner.settings != null) {
                    val v = (owner.settings!!.getAudioSync() ) + owner.swipeThreshold
                    owner.settings!!.prefs.edit().putFloat("allVideosAudioSync", v).apply()
                    owner.binding.headerLayout.translationX += 7f
                    owner.swipeOffset += 7f
                    owner.resetSwipe()
                }
                owner.updateLabels()
                owner.handler.postDelayed(this, owner.resetDelayMs)
            }
        }
    }
}
