package billing

import com.android.billingclient.api.QueryProductDetailsParams

/** One product of a store query: its id and type ("subs" or "inapp"). */
class ProductParamsBuilder {
    private val builder = QueryProductDetailsParams.Product.newBuilder()

    fun setProductId(productId: String) = apply { builder.setProductId(productId) }

    fun setProductType(productType: String) = apply { builder.setProductType(productType) }

    fun build(): QueryProductDetailsParams.Product = builder.build()
}
