package adapter

import android.widget.ImageView
import app.media.util.BaseActivity
import com.bumptech.glide.Glide

/** What a loaded picture is done with; [kind] 12: the TV settings' header, unless the screen is gone. */
class ChannelWindowLoadJob(val activity: BaseActivity, val kind: Int) {
    fun onImage(view: ImageView, url: String) {
        if (kind == 12 && !activity.isDestroyed) Glide.with(activity).load(url).centerCrop().into(view)
    }
}
