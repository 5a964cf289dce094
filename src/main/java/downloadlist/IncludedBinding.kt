package downloadlist

import com.evrevo.xtreamplayeranddownloader.downloaded.SavedAdapter

/** DownloadedActivity's name for its list adapter, the downloads' SavedAdapter. */
typealias IncludedBinding = SavedAdapter
