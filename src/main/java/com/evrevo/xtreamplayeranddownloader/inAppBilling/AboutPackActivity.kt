package com.evrevo.xtreamplayeranddownloader.inAppBilling

import android.os.Bundle
import app.billing.PackBillingSession
import app.billing.ui.PackBundleParser
import app.billing.ui.PurchaseResultListener
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.databinding.ActivityAboutPackBinding
import unnamed.DispatchClickListener

/**
 * One subscription pack (the "src" extra): its name, price and terms, and the buy button. The
 * store's answers go to PurchaseResultListener (kind 0).
 */
class AboutPackActivity : BaseActivity() {

    lateinit var binding: ActivityAboutPackBinding
    var billingSession: PackBillingSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutPackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pack = PackBundleParser.fromBundle(intent.extras) ?: return finish()
        binding.tvName.text = pack.name
        binding.tvPrice.text = pack.priceStr
        binding.tvDescription.text = pack.description
        binding.btnBuy.setOnClickListener(DispatchClickListener(17, this, pack))
        billingSession = PackBillingSession(this).also { s ->
            s.detailsLoader = PurchaseResultListener(pack, this, 0)
            s.connect()
        }
    }

    /** The store holds a subscription: premium follows from the store's purchases; back to the packs. */
    fun handlePremiumGrantedAndFinish() {
        checkActivation()
        finish()
    }
}
