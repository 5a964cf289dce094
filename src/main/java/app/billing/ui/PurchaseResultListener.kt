/*
 * Reacts to billing events for one pack on one of two screens, chosen by kind: 0 means an
 * AboutPackActivity host and any other value an AboutPackInAppActivity host, and each method casts
 * host to match. On a ready connection it queries existing purchases, either subscriptions or
 * one-time products depending on kind. Product details start the purchase flow, and updated
 * purchases are acknowledged or end in handlePremiumGrantedAndFinish. Acknowledgement results
 * either grant premium or show an error toast. The two branches of every method mirror each other,
 * differing in host type, product type and how a missing billing session is treated.
 */
package app.billing.ui

import android.widget.Toast
import app.media.util.BaseActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.ERROR
import com.android.billingclient.api.BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_NOT_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_TIMEOUT
import com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState.PENDING
import com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
import com.android.billingclient.api.QueryPurchasesParams
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.inAppBilling.AboutPackActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.AboutPackInAppActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.MyInappBillingListener
import com.evrevo.xtreamplayeranddownloader.inAppBilling.Pack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Billing callbacks for a single pack, shown either on [AboutPackActivity]
 * or on [AboutPackInAppActivity].
 */
class PurchaseResultListener(
    private val pack: Pack,
    private val host: BaseActivity,
    /** 0 = AboutPackActivity, otherwise AboutPackInAppActivity */
    private val kind: Int
) : MyInappBillingListener() {
    /**
     * OK and ITEM_ALREADY_OWNED both count as success, since in either case the user holds the
     * item.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        when (kind) {
            0 -> {
                // Casting host throws ClassCastException if kind and the host's actual screen
                // disagree.
                val activity = host as AboutPackActivity
                when (billingResult.responseCode) {
                    OK, ITEM_ALREADY_OWNED -> {
                        // handlePremiumGrantedAndFinish is called without checking which product
                        // was acknowledged.
                        activity.handlePremiumGrantedAndFinish()
                    }
                    else -> {
                        // Each known failure code maps to a fixed message. Any other code yields
                        // an empty string, which is still shown as a toast.
                        val message = when (billingResult.responseCode) {
                            BILLING_UNAVAILABLE -> "Billing unavailable"
                            SERVICE_TIMEOUT -> "Service timeout. Please check your internet connection."
                            SERVICE_DISCONNECTED -> "Service disconnected, try later."
                            ITEM_NOT_OWNED -> "You do not own this item"
                            ITEM_UNAVAILABLE -> "Item unavailable"
                            USER_CANCELED -> "You cancelled the operation"
                            FEATURE_NOT_SUPPORTED -> "Your device does not support this feature"
                            ERROR -> "Some error"
                            else -> ""
                        }
                        // The toast is launched on Dispatchers.Main, so it is shown on the UI
                        // thread whatever thread delivered the callback.
                        CoroutineScope(Dispatchers.Main).launch { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
                    }
                }
            }
            else -> {
                // Same handling as the kind 0 branch, for the in-app screen.
                val activity = host as AboutPackInAppActivity
                when (billingResult.responseCode) {
                    OK, ITEM_ALREADY_OWNED -> {
                        activity.handlePremiumGrantedAndFinish()
                    }
                    else -> {
                        val message = when (billingResult.responseCode) {
                            BILLING_UNAVAILABLE -> "Billing unavailable"
                            SERVICE_TIMEOUT -> "Service timeout. Please check your internet connection."
                            SERVICE_DISCONNECTED -> "Service disconnected, try later."
                            ITEM_NOT_OWNED -> "You do not own this item"
                            ITEM_UNAVAILABLE -> "Item unavailable"
                            USER_CANCELED -> "You cancelled the operation"
                            FEATURE_NOT_SUPPORTED -> "Your device does not support this feature"
                            ERROR -> "Some error"
                            else -> ""
                        }
                        CoroutineScope(Dispatchers.Main).launch { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
                    }
                }
            }
        }
    }

    /**
     * Shows the connection_error string. The first branch resolves it to text first, while the
     * second passes the resource id, which displays the same text.
     */
    override fun onConnectionAborted() {
        when (kind) {
            0 -> {
                val activity = host as AboutPackActivity
                val message = activity.getString(R.string.connection_error)
                CoroutineScope(Dispatchers.Main).launch { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
            }
            else -> {
                val activity = host as AboutPackInAppActivity
                CoroutineScope(Dispatchers.Main).launch { Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Asks for the user's existing purchases rather than product details: subscriptions for kind
     * 0, one-time products otherwise.
     */
    override fun onConnectionReady() {
        when (kind) {
            0 -> {
                pack.sku
                val session = (host as AboutPackActivity).billingSession
                // With no billing session, nothing is queried and no response follows.
                if (session != null) {
                    // Results go to the session's own purchasesResponseListener.
                    session.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        session.purchasesResponseListener
                    )
                }
            }
            else -> {
                pack.sku
                val session = (host as AboutPackInAppActivity).billingSession
                if (session != null) {
                    session.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                        session.purchasesResponseListener
                    )
                }
            }
        }
    }

    /**
     * Only the first product in the list is bought. An error result, or a null or empty list,
     * starts no purchase.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult?, list: List<ProductDetails>?) {
        when (kind) {
            0 -> {
                list?.toString()
                if (billingResult?.responseCode == OK && list != null && list.isNotEmpty()) {
                    val productDetails = list[0]
                    val activity = host as AboutPackActivity
                    // billingSession is asserted non-null here, while the other branch skips the
                    // launch when it is null.
                    activity.billingSession!!.launchPurchaseFlow(activity, productDetails)
                }
            }
            else -> {
                list?.toString()
                if (billingResult?.responseCode == OK && list != null && list.isNotEmpty()) {
                    val productDetails = list[0]
                    val activity = host as AboutPackInAppActivity
                    // A null session here skips the purchase without any message.
                    activity.billingSession?.launchPurchaseFlow(activity, productDetails)
                }
            }
        }
    }

    /**
     * billingResult is not read: only the purchase list decides, and a null list does nothing.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult?, list: MutableList<Purchase>?) {
        when (kind) {
            0 -> {
                list?.size
                list?.toString()
                list?.run {
                    forEach {
                        // The checks run once per product id in each purchase, so a purchase
                        // listing several ids is handled that many times.
                        it.products.forEach { sku ->
                            val activity = host as AboutPackActivity
                            // Any purchased product counts, not just this pack's sku. An
                            // unacknowledged purchase is acknowledged, and an acknowledged one
                            // grants premium and finishes the screen.
                            if (it.purchaseState == PURCHASED) {
                                if (!it.isAcknowledged) {
                                    activity.billingSession?.acknowledgePurchase(it)
                                } else {
                                    activity.handlePremiumGrantedAndFinish()
                                }
                            } else if (sku == pack.sku) {
                                // The pending state is reported only for this pack's sku. Other
                                // states and other skus are ignored.
                                if (it.purchaseState == PENDING) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        Toast.makeText(activity, "Your payment is pending,  you will be a Premium Member once your payment is processed and passed.", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                list?.size
                list?.toString()
                // Mirrors the kind 0 branch, acting on the in-app screen and its session.
                list?.run {
                    forEach {
                        it.products.forEach { sku ->
                            val activity = host as AboutPackInAppActivity
                            if (it.purchaseState == PURCHASED) {
                                if (!it.isAcknowledged) {
                                    activity.billingSession?.acknowledgePurchase(it)
                                } else {
                                    activity.handlePremiumGrantedAndFinish()
                                }
                            } else if (sku == pack.sku) {
                                if (it.purchaseState == PENDING) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        Toast.makeText(activity, "Your payment is pending,  you will be a Premium Member once your payment is processed and passed.", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
