/*
 * Pairs a code with a path, as listed in SubtitleResponse.paths.
 */
package com.evrevo.xtreamplayeranddownloader.database

data class SubtitlePath(
	val code: String,
	val path: String
)
