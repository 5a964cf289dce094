/*
 * Feeds a SliderView one full-size, center-cropped ImageView page per URL, which Glide fills when
 * the page is bound.
 */
package app.adapters

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter

/** The person page's image slider: one page per image URL. */
class ImageSliderAdapter : SliderViewAdapter<ImageSliderAdapter.Holder>() {
    private val images = ArrayList<String>()

    /**
     * Copies the given URLs into the adapter's own list, so later changes to the caller's list do
     * not reach the slider until setImages runs again.
     */
    fun setImages(list: List<String>) {
        images.clear()
        images.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val image = ImageView(parent.context)
        // Match-parent on both axes makes each page fill the slider's frame.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindViewHolder(viewHolder: Holder, position: Int) {
        // Glide.with(view) ties the request to that view, so rebinding a reused holder replaces
        // the earlier page's load.
        Glide.with(viewHolder.image).load(images[position]).into(viewHolder.image)
    }

    class Holder(val image: ImageView) : SliderViewAdapter.ViewHolder(image)
}
