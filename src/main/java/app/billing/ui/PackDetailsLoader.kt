/*
 * Fills in store prices for the packs in the activity's list and redraws it. onConnectionReady
 * sends up to two product-details queries through the session. Each answer reaches
 * onProductDetailsResponse, which writes prices into the matching shared Pack objects in place for
 * the adapter to show.
 */
package app.billing.ui

import app.adapters.SeasonPackAdapter
import app.billing.PackBillingSession
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.evrevo.xtreamplayeranddownloader.inAppBilling.MyInappBillingListener
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity

/**
 * Loads the prices of the packs listed in [PacksActivity] and refreshes the list.
 */
class PackDetailsLoader(
    private val activity: PacksActivity,
    private val session: PackBillingSession,
    private val adapter: SeasonPackAdapter
) : MyInappBillingListener() {
    /**
     * Packs with any type other than 1 or 2 are left out of both lists and are never priced.
     */
    override fun onConnectionReady() {
        // Pack type 1 is a subscription, type 2 a one-time purchase
        val skuList = activity.list
            .map { pack ->
                if (pack.type == 1) {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(pack.sku)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                } else null
            }
            .filterNotNull()
        val skuList2 = activity.list
            .map { pack ->
                if (pack.type == 2) {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(pack.sku)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                } else null
            }
            .filterNotNull()

        // Each product type goes in its own query, and an empty list is never sent, so zero, one
        // or two responses follow.
        if (skuList.isNotEmpty()) {
            session.queryProductDetails(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(skuList)
                    .build()
            )
        }
        if (skuList2.isNotEmpty()) {
            session.queryProductDetails(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(skuList2)
                    .build()
            )
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult?,
        list: List<ProductDetails>?
    ) {
        // A failed result or a null list changes no price and skips the refresh.
        if (billingResult?.responseCode == OK && list != null) {
            for (pd in list) {
                // Matching is by sku. A product that matches no pack is ignored, and if two packs
                // share a sku only the first one found is updated.
                activity.list.find { it.sku == pd.productId }?.apply {
                    if (type == 2) {
                        val inAppDetails = pd.oneTimePurchaseOfferDetails
                        if (inAppDetails != null) {
                            // Micros become currency units by dividing by 1,000,000, so 4990000
                            // gives 4.99. priceStr keeps the store's own formatted text.
                            price = inAppDetails.priceAmountMicros.toFloat().div(1000000)
                            priceStr = inAppDetails.formattedPrice
                        }
                    }
                    if (type == 1) {
                        // A subscription takes its price from the first pricing phase of its first
                        // offer. With no offer or phase, the old price stays.
                        val phase = pd.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                        if (phase != null) {
                            price = phase.priceAmountMicros.toFloat().div(1000000)
                            priceStr = phase.formattedPrice
                        }
                    }
                }
            }
            val recyclerView = activity.binding.recyclerView
            // Posting through the view runs the refresh on the UI thread 500 ms later. With two
            // queries, the list is refreshed once per successful response.
            recyclerView.postDelayed({
                adapter.notifyDataSetChanged()
            }, 500)
        }
    }
}
