package com.evrevo.xtreamplayeranddownloader.settings

/** The older screens' name for the spinner listener base with nothing to do on an empty selection. */
typealias MySpinnerListener = app.listeners.BaseItemSelectedListener
