/*
 * A callback for TVPlayerLayout1Activity whose type decides what the incoming value drives. Type 0
 * shows the overlay for true unless the screen is locked. Type 1 toggles the lock icon and then
 * hides the overlay or shows the controls. Type 2 shows the controls or hides the overlay. Any
 * other type fills the EPG panel from a program list. Each branch casts its argument, so callers
 * must pass a Boolean for types 0 to 2 and a List<EPGProgram> for the rest.
 */
package app.player

import android.view.View
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity

class TvEpgUpdater(private val activity: TVPlayerLayout1Activity, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                (it as Boolean).let {
                    // A null lock value counts as unlocked, because only an explicit true keeps
                    // the overlay hidden.
                    if (it && activity.isLocked.value != true)
                        activity.binding.overlayLayout.visibility = View.VISIBLE
                    else activity.binding.overlayLayout.visibility = View.INVISIBLE
                }
            }

            1 -> {
                (it as Boolean).let {
                    activity.binding.lockPanel.lockIcon.visibility =
                        if (it) View.VISIBLE else View.GONE
                    // Locking hides the overlay, and unlocking brings the controls back.
                    if (it) activity.hideOverlay() else activity.showControls()
                }
            }

            2 -> {
                // Unlike types 0 and 1, a bad argument here is swallowed instead of thrown.
                try {
                    (it as Boolean).let {
                        if (it) activity.showControls() else activity.hideOverlay()
                    }
                } catch (e: Throwable) {
                }
            }

            else -> {
                (it as List<EPGProgram>).let { list ->
                    if (list.isEmpty()) {
                        // An empty list clears the panel, the seek bar and the current program, so
                        // nothing stale remains.
                        activity.binding.epgPanel.epgContainer.visibility = View.GONE
                        activity.binding.epgPanel.epgIcon.visibility = View.GONE
                        activity.binding.epgPanel.epgSeekBar.progress = 0
                        activity.currentProgram = null
                    } else {
                        // The maximum is fixed at 100 before updateSeekBar runs for the new
                        // current program.
                        activity.binding.epgPanel.epgSeekBar.max = 100
                        activity.binding.epgPanel.epgContainer.visibility = View.VISIBLE
                        activity.binding.epgPanel.epgIcon.visibility = View.VISIBLE

                        // The first entry is treated as the program on now, and the second, if
                        // present, as the next one.
                        val currentProgram = list.first()
                        activity.currentProgram = currentProgram
                        activity.epgPrograms = list
                        activity.binding.epgPanel.currentTitle.text =
                            activity.getString(R.string.now, currentProgram.title)
                        activity.binding.epgPanel.currentTitle.isSelected = true
                        activity.binding.epgPanel.currentTime.text =
                            activity.formatProgramTime(currentProgram)
                        activity.updateSeekBar()

                        // With only one program, the next-program views keep whatever text they
                        // showed before.
                        val nextProgram = if (list.size > 1) list[1] else null
                        nextProgram?.let { next ->
                            activity.binding.epgPanel.nextTitle.text =
                                activity.getString(R.string.next, next.title)
                            activity.binding.epgPanel.nextTitle.isSelected = true
                            activity.binding.epgPanel.nextTime.text = activity.formatProgramTime(next)
                        }
                    }
                }
            }
        }
        return Unit
    }


}
