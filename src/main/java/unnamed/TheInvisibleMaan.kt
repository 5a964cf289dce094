package unnamed

import android.app.Application
import androidx.lifecycle.LifecycleObserver

/**
 * The application base of App. [kind] tells the merged application classes apart; App is kind 0.
 * It is a lifecycle observer, so App's lifecycle callbacks can be handed to a lifecycle owner.
 */
open class TheInvisibleMaan(val kind: Int) : Application(), LifecycleObserver
