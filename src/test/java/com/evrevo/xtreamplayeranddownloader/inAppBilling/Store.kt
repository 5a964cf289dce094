package com.evrevo.xtreamplayeranddownloader.inAppBilling

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

/** The tests' hand on the billing stand-in: a user who paid for a product, and a clean store. */
object Store {
    fun pay(productId: String, acknowledged: Boolean = true) {
        BillingClient.purchases += Purchase(listOf(productId), Purchase.PurchaseState.PURCHASED, acknowledged, "token-$productId")
    }

    fun clear() {
        BillingClient.purchases.clear()
        BillingClient.flows.clear()
    }
}
