/*
 * Shows one of two row kinds, fixed by the constructor's type. Type 0 shows season labels built
 * from strings. Any other value shows purchasable Packs with price, discount, old price and tag.
 * Rows come only from addItems, which must run before the list is laid out because items starts
 * uninitialised. Season rows get a click listener on every bind with the season string as payload.
 * Pack rows get one listener when the holder is created.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PackClickHandler
import app.billing.ui.PackViewHolder
import app.binding.SeasonItemBinding
import app.media.util.SeasonViewHolder
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.inAppBilling.Pack
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.DispatchClickListener

class SeasonPackAdapter(val type:Int):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    // The packs screen's form: a list of Packs, clicks to one listener.
    constructor():this(1)
    fun setOnItemClickListener(l:(Any) -> Unit){ listener=l }
    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter. Every
     * call redraws all rows.
     */
    fun addItems(list:List<Any>){ items=ArrayList(list); notifyDataSetChanged() }


    /**
     * Reading this before addItems, including through getItemCount, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items:ArrayList<Any>
    var listener:((Any) -> Unit)?=null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
          // viewType is ignored, so every row in one adapter has the same kind.
          if(type==0){
              val binding=SeasonItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
              return SeasonViewHolder(binding)
          }
          else{
              val holder=PackViewHolder.create(parent)
              val clickHandler=PackClickHandler(this,2)
              // The listener is attached once per holder and is given the holder itself, not a
              // position, so the row is resolved when clicked.
              holder.itemView.setOnClickListener(DispatchClickListener(20,clickHandler,holder))
              return holder
          }
    }

    override fun getItemCount(): Int {
        // Both branches return the same count; the type makes no difference here.
        when(type){
            0->{
                return items.size
            }
            else->{
                return items.size
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(type==0){
            val item = items[position] as String
            val binding=(holder as SeasonViewHolder).binding
            binding.tvName.text="Season $item"
            // A new listener is made on every bind, carrying the season string, so recycled
            // holders never keep a stale season.
            binding.root.setOnClickListener(DispatchClickListener(13,this,item))
        }
        else{
            val holder=holder as PackViewHolder
            val item=items[position] as Pack
            holder.nameText.text=item.name

            val price=item.priceStr
            // An empty price string means the price is not yet known and shows dots. Otherwise a
            // ".00" is removed, so "4.00" shows as "4", while "4.50" is unchanged.
            val subtitle=if(price=="") "....." else price.replace(".00","")
            holder.priceText.text=subtitle
            if(price==""){
                // The placeholder blinks in 50dp text. The other branch clears the animation and
                // resets the size, because holders are recycled between placeholder and priced
                // packs.
                holder.priceText.startAnimation(AnimationUtils.loadAnimation(holder.itemView.context,R.anim.blink))
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50f)
            }
            else{
                holder.priceText.clearAnimation()
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,28f)
            }

            //calc price
            val discount=item.discount
            val price2=item.price
            // The price is grossed up by the discount. For example, price 8 with discount 25 gives
            // 8*0.25+8 = 10, which is shown as the old price.
            val mainPrice=price2*(discount/100f)+price2
            var newPrice=mainPrice
            try {
                val bd = BigDecimal(mainPrice.toDouble())
                // The value is truncated to two decimals, so 9.999 becomes 9.99. If BigDecimal
                // rejects a NaN or infinite value, the catch keeps the untruncated float.
                val bd2 = bd.setScale(2, RoundingMode.DOWN)
                newPrice=bd2.toFloat()
            } catch (_: Throwable) {}

            // A discount of 25 shows as "25%" over "Off" on two lines.
            holder.discountText.text="$discount%\nOff"
            // price before the discount, shown struck through
            holder.oldPriceText.text=newPrice.toString()
            holder.tagText.visibility=if(!item.tag.isBlank()) View.VISIBLE else View.GONE
            holder.tagText.text=item.tag
            // Both discount labels are hidden when there is no discount or when the pack's price
            // is zero.
            holder.discountText.visibility=if(discount>0 && item.price!=0f) View.VISIBLE else View.GONE
            holder.oldPriceText.visibility=if(discount>0 && item.price!=0f) View.VISIBLE else View.GONE
            // Setting the flag with "or" leaves it unchanged on repeated binds.
            holder.oldPriceText.paintFlags=holder.oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // These overrides run after the blink and size choice above, so they replace only the
            // text.
            if(item.type==3){
                holder.priceText.text="provider.example"
            }
            if(item.type==4){
                holder.priceText.text="5 DAYS"
            }
        }
    }

}
