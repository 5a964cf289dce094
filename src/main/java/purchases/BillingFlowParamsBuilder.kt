package purchases

import com.android.billingclient.api.QueryProductDetailsParams

/** What a purchase flow starts from: the products whose details are asked of the store first. */
class BillingFlowParamsBuilder {
    private val builder = QueryProductDetailsParams.newBuilder()

    fun setProductList(productList: List<QueryProductDetailsParams.Product>) = apply { builder.setProductList(productList) }

    fun build(): QueryProductDetailsParams = builder.build()
}
