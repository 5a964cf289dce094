package com.evrevo.xtreamplayeranddownloader.inAppBilling

import android.os.Bundle
import app.billing.PackBillingSession
import app.billing.ui.PackBundleParser
import app.billing.ui.PurchaseResultListener
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.databinding.ActivityAboutPackBinding
import unnamed.DispatchClickListener

/**
 * The one-time (lifetime) pack (the "src" extra): its name, price and terms, and the buy button. The
 * store's answers go to PurchaseResultListener (kind 1).
 */
class AboutPackInAppActivity : BaseActivity() {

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
        binding.btnBuy.setOnClickListener(DispatchClickListener(18, this, pack))
        billingSession = PackBillingSession(this).also { s ->
            s.detailsLoader = PurchaseResultListener(pack, this, 1)
            s.connect()
        }
    }

    /** The store holds the one-time purchase: lifetime premium follows from the store's purchases; back to the packs. */
    fun handlePremiumGrantedAndFinish() {
        checkLifetimeActivation()
        finish()
    }
}
