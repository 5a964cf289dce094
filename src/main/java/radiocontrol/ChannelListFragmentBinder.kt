package radiocontrol

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RadioCountryItemBinding
import app.binding.RadioStationItemBinding
import androidx.viewbinding.ViewBinding
import java.io.Serializable

/** Inflates a country row; SettingTabAdapter keeps it as a Serializable. */
object ChannelListFragmentBinder : (LayoutInflater, ViewGroup, Boolean) -> ViewBinding, Serializable {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): ViewBinding =
        RadioCountryItemBinding.inflate(inflater, parent, attach)
}

/** Inflates a station row, as ChannelListFragmentBinder does for countries. */
object StationItemBinder : (LayoutInflater, ViewGroup, Boolean) -> ViewBinding, Serializable {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): ViewBinding =
        RadioStationItemBinding.inflate(inflater, parent, attach)
}
