package languages

import android.app.Activity

/** Carries the languages screen to the "restore all" dialog (DispatchClickListener action 27). */
class ActivityHolder(val activity: Activity)
