package com.evrevo.xtreamplayeranddownloader.inAppBilling

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** What MyBillingUtility reports; each screen overrides the events it needs. */
abstract class MyInappBillingListener {

    open fun onConnectionReady() {}

    open fun onConnectionAborted() {}

    open fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {}

    open fun onProductDetailsResponse(billingResult: BillingResult?, productDetailsList: List<ProductDetails>?) {}

    open fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {}
}
