/*
 * Status flag, dg string, langs and counts maps, and SubtitlePath entries.
 */
package com.evrevo.xtreamplayeranddownloader.database

data class SubtitleResponse(
	val status: Boolean,
	val dg: String,
	val langs: Map<String, String>,
	val counts: Map<String, Int>,
	val paths: List<SubtitlePath>
)
