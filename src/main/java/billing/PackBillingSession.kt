package billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.evrevo.xtreamplayeranddownloader.inAppBilling.MyInappBillingListener

/**
 * The packs screens' connection to the store. Every answer goes to [detailsLoader], the listener of
 * the screen that uses the session now; while it is null, answers are dropped.
 */
class PackBillingSession(activity: Activity) {

    var detailsLoader: MyInappBillingListener? = null

    /** New purchases (the end of a purchase flow) and purchase queries both report here. */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
        detailsLoader?.onPurchasesUpdated(billingResult, list)
    }
    val purchasesResponseListener = PurchasesResponseListener { billingResult: BillingResult, list: MutableList<Purchase> ->
        detailsLoader?.onPurchasesUpdated(billingResult, list)
    }
    private val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
        detailsLoader?.onAcknowledgePurchaseResponse(billingResult)
    }

    val billingClient: BillingClient =
        BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build()

    fun connect() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) detailsLoader?.onConnectionReady()
            }

            override fun onBillingServiceDisconnected() {
                detailsLoader?.onConnectionAborted()
            }
        })
    }

    fun queryProductDetails(params: QueryProductDetailsParams) {
        billingClient.queryProductDetailsAsync(params) { billingResult, list ->
            detailsLoader?.onProductDetailsResponse(billingResult, list)
        }
    }

    /** A buy: the product's details are asked first; the listener launches the purchase with them. */
    fun launchFlow(params: QueryProductDetailsParams) = queryProductDetails(params)

    /** Opens the store's purchase sheet; subscriptions go with the offer token of their first offer. */
    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails): Int {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        return billingClient.launchBillingFlow(activity, flow).responseCode
    }

    fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params, acknowledgePurchaseResponseListener)
    }

    companion object {
        /** The session PacksActivity shares across its instances. */
        @JvmStatic
        var instance: PackBillingSession? = null
    }
}
