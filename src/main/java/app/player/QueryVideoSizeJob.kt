/*
 * Reads the current video track's size and passes it to UpdateVideoTask on the main thread.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Width and height are null if there is no player or track. Exceptions are ignored.
 */
suspend fun QueryVideoSizeJob(activity: TVPlayerLayout1Activity) { try { val track = activity.mediaPlayer?.currentVideoTrack; val width = track?.width; val height = track?.height; withContext(Dispatchers.Main) { UpdateVideoTask(width, height, activity, null).invokeSuspend(Unit) } } catch (e: Exception) { /* ignore */ } }
