package handlers

import android.view.View
import com.evrevo.xtreamplayeranddownloader.multiscreen.ChooseMultiScreenActivity

/** A layout image of the chooser: opens the multi-screen screen with that layout (0 to 4). */
class ChoiceClickListener(private val activity: ChooseMultiScreenActivity, private val choice: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openMultiScreen(choice)
    }
}
