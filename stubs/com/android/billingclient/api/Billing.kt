// Stand-in for Google Play Billing (com.android.billingclient:billing 7.1.1): the store is a
// service that can't be reached here. The served client answers BILLING_UNAVAILABLE on this
// machine, and its parameter classes keep what they carry behind obfuscated accessors, so this
// file stands in for the whole API the app calls. The store knows the app's four products (three
// subscriptions, one one-time) with prices and answers at once, on the calling thread. The user
// has paid for nothing: the purchase list is empty and a purchase flow ends cancelled. Only a test
// adds to BillingClient.purchases (the user paid).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder {
        private var code = 0
        private var message = ""
        fun setResponseCode(responseCode: Int) = apply { code = responseCode }
        fun setDebugMessage(debugMessage: String) = apply { message = debugMessage }
        fun build() = BillingResult(code, message)
    }

    override fun toString() = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"

    companion object {
        @JvmStatic fun newBuilder() = Builder()
        internal fun of(code: Int, message: String = "") = Builder().setResponseCode(code).setDebugMessage(message).build()
    }
}

class Purchase(
    val products: List<String>,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
    val purchaseToken: String,
    val orderId: String? = null,
    val purchaseTime: Long = 0L,
    val isAutoRenewing: Boolean = false
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString() = "Purchase(products=$products, purchaseState=$purchaseState, acknowledged=$isAcknowledged)"
}

class ProductDetails(
    val productId: String,
    val productType: String,
    val title: String,
    val name: String,
    val description: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)

    class SubscriptionOfferDetails(val basePlanId: String, val offerId: String?, val offerToken: String, val pricingPhases: PricingPhases, val offerTags: List<String> = emptyList())

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
        val billingCycleCount: Int = 0,
        val recurrenceMode: Int = 1
    )

    override fun toString() = "ProductDetails(productId=$productId, productType=$productType)"
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var id = ""
            private var type = ""
            fun setProductId(productId: String) = apply { id = productId }
            fun setProductType(productType: String) = apply { type = productType }
            fun build() = Product(id, type)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list: List<Product> = emptyList()
        fun setProductList(productList: List<Product>) = apply { list = productList.toList() }
        /**
         * Takes an empty or mixed-type product list; Play Billing's build() throws
         * IllegalArgumentException for either.
         */
        fun build() = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var type = ""
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        /**
         * An unset token builds as an empty string here; Play Billing's build() throws
         * IllegalArgumentException when no token was set.
         */
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder {
            private var details: ProductDetails? = null
            private var token: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { details = productDetails }
            fun setOfferToken(offerToken: String) = apply { token = offerToken }
            /**
             * A subscription's details without an offer token pass here; Play Billing's build()
             * also throws when a subscription's offerToken is missing.
             */
            fun build() = ProductDetailsParams(details ?: throw NullPointerException("ProductDetails is required"), token)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) = apply { list = productDetailsParamsList.toList() }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
        const val NETWORK_ERROR = 12
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * Builds with no purchases listener and never uses the context; Play Billing's build()
         * throws IllegalArgumentException without a listener and binds to the store through the
         * context.
         */
        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    /** The catalogue's products named in the query, with their type. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Answers whether or not startConnection has run, and even after endConnection; Play
        // Billing answers SERVICE_DISCONNECTED when the client is not ready. The same holds for
        // the other calls below.
        val found = params.productList.mapNotNull { p -> catalogue.find { it.productId == p.productId && it.productType == p.productType } }
        listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), found.toMutableList())
    }

    /** The user's purchases of products of that type. */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), purchasesOf(params.productType).toMutableList())
    }

    /**
     * Opens the store's purchase sheet (recorded in [flows]). The user pays only when a test has put a
     * purchase of the product in [purchases]; otherwise the sheet is cancelled.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val ids = params.productDetailsParamsList.map { it.productDetails.productId }
        flows.addAll(ids)
        val paid = synchronized(purchases) { purchases.filter { p -> p.products.any { it in ids } } }
        if (paid.isEmpty()) listener?.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED, "cancelled"), null)
        else listener?.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK), paid.toMutableList())
        return BillingResult.of(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val known = synchronized(purchases) {
            val i = purchases.indexOfFirst { it.purchaseToken == params.purchaseToken }
            if (i >= 0) purchases[i] = purchases[i].let { Purchase(it.products, it.purchaseState, true, it.purchaseToken, it.orderId, it.purchaseTime, it.isAutoRenewing) }
            i >= 0
        }
        listener.onAcknowledgePurchaseResponse(BillingResult.of(if (known) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))
    }

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)

        private fun subscription(id: String, title: String, price: String, micros: Long, period: String) = ProductDetails(
            id, ProductType.SUBS, title, title, "", null,
            listOf(ProductDetails.SubscriptionOfferDetails(period, null, "offer-$id", ProductDetails.PricingPhases(listOf(
                ProductDetails.PricingPhase(price, micros, "USD", period)))))
        )

        /** What the store sells to this app. */
        @JvmField
        val catalogue: List<ProductDetails> = listOf(
            subscription("xtream.monthly", "Monthly", "$1.99", 1_990_000, "P1M"),
            subscription("xtream.semi_annual", "Every 6 months", "$8.99", 8_990_000, "P6M"),
            subscription("xtream.yearly", "Yearly", "$14.99", 14_990_000, "P1Y"),
            ProductDetails("xtream.onetime", ProductType.INAPP, "One time", "One time", "",
                ProductDetails.OneTimePurchaseOfferDetails("$29.99", 29_990_000, "USD"), null)
        )

        /** The user's purchases: none. Only tests add one (the user paid). */
        @JvmField
        val purchases: MutableList<Purchase> = java.util.Collections.synchronizedList(ArrayList())

        /** Product ids of the purchase sheets opened, oldest first. */
        @JvmField
        val flows: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

        private fun purchasesOf(type: String): List<Purchase> = synchronized(purchases) {
            purchases.filter { p -> p.products.any { id -> catalogue.any { it.productId == id && it.productType == type } } }
        }
    }
}
