/*
 * Applies one kind of player state change to TVPlayerLayout2Activity, chosen by kind when the
 * handler is built, so one class can serve as the callback for several values. Kinds 0 to 3 expect
 * a Boolean and update the lock icon, the locked overlay, the loading indicator or the failure
 * message. Any other kind expects a list of EPG programs and fills in the current and next program
 * rows. Kind 3 matches an empty branch and falls through to the code after the when, while every
 * other branch returns early.
 */
package app.player

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity

class PlayerStateHandler(
    val activity: TVPlayerLayout2Activity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Boolean value throws here, as it does in the other Boolean kinds.
                val isLocked = value as Boolean
                activity.binding.includedBinding.lockIcon.setImageResource(
                    if (isLocked) 2131231634 else 2131231633
                )
                // PiP parameters are refreshed only when locking; unlocking leaves them as they
                // were.
                if (isLocked) activity.updatePipParams()
                return Unit
            }
            2 -> {
                val locked = value as Boolean
                activity.binding.includedIconBinding.contentView.visibility =
                    if (locked) View.VISIBLE else View.GONE
                // Locking hides the controls, and unlocking shows them again for the window.
                if (locked) activity.hideControls() else activity.showControlsForWindow()
                return Unit
            }
            1 -> {
                val loading = value as Boolean
                // The indicator shows only when value is true and the activity's own isLoading is
                // not true; for example, value true with isLoading true leaves it invisible.
                if (loading && activity.isLoading.value != true) {
                    activity.binding.progressIndicator.visibility = View.VISIBLE
                } else {
                    activity.binding.progressIndicator.visibility = View.INVISIBLE
                }
                return Unit
            }
            // Does nothing here, so kind 3 continues to the failure-message code after the when.
            3 -> {}
            else -> {
                // Shows the current and, if present, the next EPG program
                @Suppress("UNCHECKED_CAST")
                val programs = value as List<EPGProgram>
                if (programs.isEmpty()) {
                    activity.binding.includedBinding.currentProgramLayout.visibility = View.GONE
                    activity.binding.includedBinding.nextProgramLayout.visibility = View.GONE
                    activity.binding.includedBinding.programProgress.progress = 0
                    // Only currentProgram is cleared; epgPrograms keeps its previous list.
                    activity.currentProgram = null
                } else {
                    // Sets the range to 0..100 before updateEpgProgress runs further down.
                    activity.binding.includedBinding.programProgress.max = 100
                    activity.binding.includedBinding.currentProgramLayout.visibility = View.VISIBLE
                    activity.binding.includedBinding.nextProgramLayout.visibility = View.VISIBLE
                    // The first program is treated as the current one and the second, if present,
                    // as the next.
                    val program = programs.first()
                    activity.currentProgram = program
                    activity.epgPrograms = programs
                    activity.binding.includedBinding.currentProgramTitle.text =
                        activity.getString(2131952224, program.title)
                    activity.binding.includedBinding.currentProgramTitle.isSelected = true
                    activity.binding.includedBinding.currentProgramTime.text =
                        activity.formatProgramTime(program)
                    activity.updateEpgProgress()
                    activity.updatePipParams()
                    // With a single program, the next row stays visible but keeps whatever title
                    // and time it showed before.
                    val nextProgram: EPGProgram? = if (programs.size > 1) programs[1] else null
                    if (nextProgram != null) {
                        activity.binding.includedBinding.nextProgramTitle.text =
                            activity.getString(2131952197, nextProgram.title)
                        activity.binding.includedBinding.nextProgramTitle.isSelected = true
                        activity.binding.includedBinding.nextProgramTime.text =
                            activity.formatProgramTime(nextProgram)
                    }
                }
                return Unit
            }
        }
        // Case 3: shows or hides the failure message, worded by the connection state
        val isFullscreen = value as Boolean
        activity.binding.failedContainer.visibility = if (isFullscreen) View.VISIBLE else View.GONE

        val connectivityMgr = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)
            // If the service is unavailable, the as? cast gives null and the no-connection message
            // is shown.
            as? ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityMgr?.activeNetworkInfo

        // A null active network counts as disconnected and selects the second message.
        if (networkInfo != null && networkInfo.isConnected) {
            activity.binding.textView.text = activity.getString(2131951943)
        } else {
            activity.binding.textView.text = activity.getString(2131952220)
        }
        return Unit
    }
}
