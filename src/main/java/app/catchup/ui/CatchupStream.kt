/*
 * Holds a title and a link, either of which may be null.
 */
package app.catchup.ui

data class CatchupStream(val title: String?, val link: String?)
