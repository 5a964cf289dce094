package com.evrevo.xtreamplayeranddownloader

/** An audio sync value in seconds as the sync dialog shows it ("0.25 s", "-1.00 s"). */
fun Float.toAudioSyncString(): String = String.format("%.2f s", this)
