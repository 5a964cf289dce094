package com.evrevo.xtreamplayeranddownloader.inAppBilling

/**
 * One row of the packs screen. Type 1 is a subscription and 2 a one-time purchase (both with the
 * store's product id in [sku]); 3 opens the store page and 4 restores purchases. [price] and
 * [priceStr] are filled from the store's product details. Travels to the pack screens as JSON.
 */
data class Pack(
    var id: Int,
    var sku: String,
    var discount: Int,
    var tag: String,
    var name: String,
    var description: String,
    var days: Int,
    var price: Float,
    var priceStr: String,
    var type: Int
)
