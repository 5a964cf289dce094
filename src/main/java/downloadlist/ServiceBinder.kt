package downloadlist

import android.os.Binder
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadQueueService

/** What DownloadQueueService hands to the list that binds it: the service itself (same process). */
class ServiceBinder(val service: DownloadQueueService) : Binder()
