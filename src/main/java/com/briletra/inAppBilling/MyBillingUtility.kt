/*
 * Wraps one shared Google Play BillingClient and forwards its asynchronous results to an optional
 * MyInappBillingListener. Callers get the instance from getInstance, call startConnection and wait
 * for onConnectionReady. They then pass params from getSubsProduct or getInAppProduct to
 * queryProductDetailsAsync and hand the returned ProductDetails to launchBillingFlow. Results from
 * purchase flows and from both purchase queries arrive through onPurchasesUpdated, after which
 * each purchase can be acknowledged.
 */
package com.briletra.inAppBilling

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.inAppBilling.MyInappBillingListener

/**
 * The constructor is private, so instances come only from getInstance.
 */
class MyBillingUtility private constructor(activity: Activity) {
    /**
     * While this is null, every callback result is dropped.
     */
    var myInappBillingListener: MyInappBillingListener? = null
    /**
     * Becomes true only when setup returns OK, and false on a setup failure or a disconnect. No
     * method here checks it.
     */
    var isConnected:Boolean = false

    /**
     * Registered on the client builder, so it receives outcomes of flows started by
     * launchBillingFlow. The list may be null.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener{ billingResult: BillingResult, list: MutableList<Purchase>? ->
        myInappBillingListener?.onPurchasesUpdated(billingResult, list)
    }
    /**
     * Query results reuse onPurchasesUpdated, so the listener cannot tell a query result from a
     * flow update.
     */
    private val purchasesResponseListener =PurchasesResponseListener{ billingResult: BillingResult, list: MutableList<Purchase> ->
        myInappBillingListener?.onPurchasesUpdated(billingResult, list)
    }
    private val acknowledgePurchaseResponseListener =
        AcknowledgePurchaseResponseListener { billingResult ->
            myInappBillingListener?.onAcknowledgePurchaseResponse(billingResult)
        }

    /**
     * Built from the Activity of the first getInstance call. With pending purchases enabled,
     * purchases may arrive in the PENDING state.
     */
    private val billingClient =
        BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener)
            .enablePendingPurchases().build()


    fun queryProductDetailsAsync(params: QueryProductDetailsParams?) {//query  product
        // A null params throws NullPointerException here, before any query is sent.
        billingClient.queryProductDetailsAsync(params!!) { billingResult: BillingResult, productDetailsList: MutableList<ProductDetails> ->
            MyUtils.log("queryProductDetailsAsync response $billingResult  $productDetailsList")

            myInappBillingListener?.onProductDetailsResponse(billingResult, productDetailsList)
        }
    }



    /**
     * Both purchase queries share purchasesResponseListener, so the caller must track which
     * product type it asked for.
     */
    fun queryPurchasesSubsAsync(){
        val params =QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params, purchasesResponseListener)
    }



    fun queryPurchasesInAppsAsync( ){
        val params =QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params, purchasesResponseListener)


    }




    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails):Int {
        //launchBilling Flow for product
        MyUtils.log("launchBillingFlow $productDetails productDetails.productType ${productDetails.productType}")
        // One-time products need no offer token. Any other type is treated as a subscription.
        val productDetailsParamsList: ArrayList<ProductDetailsParams> = if (productDetails.productType==BillingClient.ProductType.INAPP){
            arrayListOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        }else{
            // subscriptions need the offer token of the first offer
            arrayListOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(productDetails.subscriptionOfferDetails?.get(0)?.offerToken!!)
                    .build()
            )
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // The code only reports whether the flow could start; OK (0) does not mean the item was
        // bought. The purchase itself arrives later in purchasesUpdatedListener.
        val responseCode =billingClient.launchBillingFlow(activity, billingFlowParams).responseCode
        return responseCode

    }

    fun acknowledgePurchase(acknowledgePurchaseParams: AcknowledgePurchaseParams?) {
        // A null argument throws at the !!. The result is reported through
        // onAcknowledgePurchaseResponse.
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams!!,
            acknowledgePurchaseResponseListener
        )
    }

    /**
     * Builds params from the purchase token and delegates to the overload above.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                .build()
        acknowledgePurchase(acknowledgePurchaseParams )
    }

    fun startConnection() {
        // Returns at once. On a failed setup only isConnected changes, so the listener gets no
        // callback.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    isConnected = true
                    myInappBillingListener?.onConnectionReady()
                } else {
                    isConnected = false
                }
            }
            // No reconnection is tried here; startConnection must be called again.
            override fun onBillingServiceDisconnected() {
                myInappBillingListener?.onConnectionAborted()
                isConnected = false
            }

        })
    }

    companion object {
        const val PRODUCT_ONE_TIME = "com.briletra.one_time"
        const val PRODUCT_YEARLY = "com.briletra.yearly"

        private var instance: MyBillingUtility? = null

        /**
         * Each query covers exactly one product id of type SUBS.
         */
        fun getSubsProduct(productId:String): QueryProductDetailsParams {
            return QueryProductDetailsParams.newBuilder()
                .setProductList(
                    arrayListOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()

                    )
                )
                .build()
        }

        /**
         * Same as getSubsProduct, but for a one-time INAPP product.
         */
        fun getInAppProduct(productId:String): QueryProductDetailsParams {
            return QueryProductDetailsParams.newBuilder()
                .setProductList(
                    arrayListOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()

                    )
                )
                .build()
        }

        /**
         * After the first call, later activity arguments are ignored and the first client is
         * reused.
         */
        fun getInstance(activity: Activity): MyBillingUtility {
            if (instance == null) {
                instance = MyBillingUtility(activity)
            }
            return instance!!
        }
    }


}
