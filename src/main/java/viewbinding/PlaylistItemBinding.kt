package viewbinding

import android.view.LayoutInflater
import com.evrevo.xtreamplayeranddownloader.databinding.ActivityPacksBinding

/**
 * The packs screen's binding under the names the newer PacksActivity reads: the same views as
 * [ActivityPacksBinding] (layout activity_packs). The message of the premium container is its text.
 */
class PlaylistItemBinding private constructor(val packs: ActivityPacksBinding) {
    val rootView get() = packs.root
    val backButton get() = packs.btnBack
    val recyclerView get() = packs.rv
    val titleText get() = packs.tvHeading
    val emptyLayout get() = packs.conPremium
    val messageText get() = packs.tvDeviceId

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = PlaylistItemBinding(ActivityPacksBinding.inflate(inflater))
    }
}
