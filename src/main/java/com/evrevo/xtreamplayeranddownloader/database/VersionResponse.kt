package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep

/** The vendor's get-available-version answer. */
@Keep
data class VersionResponse(
    val current_version: Int = 0,
    val make_smaller_versions_obsolete: Int = 0,
    val user_paid_state: Int = 0,
    val obsolete_reason: String = "",
    val action_url: String = "",
    val force_user: Int = 0
)
