// Stand-in for PiracyChecker's result callback (the library is served by no registry here).
package com.github.javiersantos.piracychecker.callbacks

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.github.javiersantos.piracychecker.enums.PirateApp

abstract class PiracyCheckerCallback {
    /** The licence is valid. */
    abstract fun allow()

    /** The licence is refused: [error] says why; [app] is a blamed app, if any. */
    abstract fun dontAllow(error: PiracyCheckerError, app: PirateApp?)
}
