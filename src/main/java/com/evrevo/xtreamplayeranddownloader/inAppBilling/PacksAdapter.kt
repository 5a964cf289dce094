/*
 * Lists purchasable packs: changeList swaps the whole list and redraws, each bind fills a VhPack
 * row with name, price, discount badge, struck-through higher price and optional tag, and a row
 * tap passes that row's Pack to click.
 */
package com.evrevo.xtreamplayeranddownloader.inAppBilling

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.math.RoundingMode

class PacksAdapter : RecyclerView.Adapter<VhPack>() {
    private var list: List<Pack> = ArrayList()
    fun changeList(list: List<Pack>) {
        this.list = list
        notifyDataSetChanged()
    }
    /**
     * Replaceable tap handler; it is looked up when a tap happens, so assigning it after rows
     * exist still takes effect.
     */
    var click : (Pack) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhPack =
        VhPack.getInstance(parent).setOnClickListener { i, view ->
            click(list[i])
        }

    override fun onBindViewHolder(holder: VhPack, position: Int) {
        val o = list[position]
        holder.tvName.text = o.name
        holder.tvPrice.text = "$" + o.price
        val discount = o.discount
        // Price before the discount, shown struck through
        var newP = o.price + o.price * (discount / 100f)
        try {
            // Truncates to two decimals: price 10 and discount 25 give 12.5, and 12.349 becomes
            // 12.34; if the value cannot become a BigDecimal, such as NaN, the unrounded figure is
            // kept.
            newP = BigDecimal(newP.toDouble()).setScale(2, RoundingMode.DOWN).toFloat()
        } catch (e : Throwable){

        }
        holder.tvDiscount.text = discount.toString() + "%\nOff"
        holder.tvOldPrice.text = "$$newP"
        holder.tvTag.visibility =if (o.tag.isNotBlank()) View.VISIBLE else View.GONE
        holder.tvTag.text =o.tag
        holder.tvDiscount.visibility = if (discount>0)  View.VISIBLE else View.GONE
        holder.tvOldPrice.visibility = if (discount<=0)  View.GONE else View.VISIBLE
        holder.tvOldPrice.paintFlags = holder.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Types 3 and 4 replace the price text with fixed labels after everything else is bound;
        // the discount views stay as set above.
        if (o.type==3)
            holder.tvPrice.text ="9Xtream.com"
        if (o.type==4)
            holder.tvPrice.text ="3 DAYS"
    }
    override fun getItemCount(): Int = list.size

}
