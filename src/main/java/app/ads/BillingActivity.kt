/*
 * Connects an activity to the Play Billing client, checks existing purchases and starts new ones,
 * reporting results through abstract callbacks that a subclass implements. onCreate builds the
 * client and starts its connection. When setup succeeds, the activity queries subscription
 * purchases and then in-app purchases, and acknowledges any purchased item that is not yet
 * acknowledged. purchaseProducts looks up product details and opens the purchase screen.
 * billingClient must be assigned by setUpBillingClient before any query or purchase method runs.
 */
package app.ads

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BillingActivity : AppCompatActivity() {
    /**
     * Assigned only in setUpBillingClient; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * Given to the builder in setUpBillingClient as the client's purchases-updated listener.
     */
    val purchaseListener: PurchaseCallback = PurchaseCallback(this)
    val noAdsProductId: String = "ig_no_ads_monthy"

    /**
     * Skips purchases in any state other than PURCHASED, so a list holding one pending purchase
     * triggers no callback at all, not even onNoPurchasesFound.
     */
    suspend fun queryPurchases(productType: String) {
        val queryPurchasesResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(productType).build()
        )

        // Acknowledge purchased items that are not acknowledged yet
        queryPurchasesResult.purchasesList.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                } else {
                    // Handle the case where the purchase has already been acknowledged
                    onPurchaseAlreadyAcknowledged(purchase)
                }
            }
        }
        // Checked separately for each product type, so on setup this can fire twice: once for
        // subscriptions and once for in-app items.
        if (queryPurchasesResult.purchasesList.isNullOrEmpty()) {
            onNoPurchasesFound()
        }
    }

    abstract fun onNoPurchasesFound()

    abstract fun onPurchaseCompleted(it: Purchase)

    abstract fun onPurchaseError()

    abstract fun onPurchaseAlreadyAcknowledged(purchase: Purchase)

    /**
     * The acknowledgement runs in a launched coroutine, so onPurchaseCompleted is called at once
     * without waiting for the acknowledgement result. The try block covers building the params and
     * the launch, not the work inside the coroutine.
     */
    fun acknowledgePurchase( purchase: Purchase) {
        try {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                GlobalScope.launch {
                    withContext(Dispatchers.IO) {
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                    }
                }
                onPurchaseCompleted(purchase)
            }
        } catch (e: Exception) {    
            e.printStackTrace()        
        }
    }
    

    /**
     * start() runs on the newly built client as its receiver inside apply.
     */
    fun setUpBillingClient() {
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build().apply {
                start()
            }
    }

    /**
     * Only a setup response code of 0 leads to the purchase queries; any other code and any
     * disconnection lead to no further action.
     */
    private fun BillingClient.start() {

        startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == 0) {
                    GlobalScope.launch {
                        queryPurchasesOnSetup(this@BillingActivity)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Subscriptions are queried before in-app items because the two calls run one after the other
     * in the same coroutine.
     */
    private suspend fun queryPurchasesOnSetup(ins: BillingActivity) {
        // Query active subscription purchases
        ins.queryPurchases(BillingClient.ProductType.SUBS)
        // Query active in-app purchases
        ins.queryPurchases(BillingClient.ProductType.INAPP)
    }

    /**
     * Every id is queried with the same productType, but only the first returned details entry is
     * offered. For example, ids ["a", "b"] produce two query entries, but the purchase screen
     * opens only for productDetailsList[0]. A query result other than OK ends the call without
     * invoking onPurchaseError.
     */
    suspend fun purchaseProducts(productType: String, productIdsList: List<String>) {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productIdsList.forEach { productId ->
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build())
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    productList
                ).build()

        withContext(Dispatchers.IO) {
            val productDetailsResult = billingClient.queryProductDetails(queryProductDetailsParams)

            val (billingResult, productDetailsList) = productDetailsResult
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                val prodDetailsParamsList =  if(productType == BillingClient.ProductType.INAPP){
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList!![0])
                            .build()
                    )
                }else{
                    // Subscriptions also need an offer token, taken from the first offer of the
                    // first product.
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList!![0])
                            .setOfferToken(productDetailsList[0].subscriptionOfferDetails?.get(0)?.offerToken!!)
                            .build()
                    )
                }

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(prodDetailsParamsList)
                    .setIsOfferPersonalized(true)
                    .build()

                // This response code only tells whether the purchase screen opened; the purchase
                // result arrives through purchaseListener.
                val result = billingClient.launchBillingFlow(this@BillingActivity, billingFlowParams).responseCode

                if (result != BillingClient.BillingResponseCode.OK) {
                    onPurchaseError()
                }
            }
        }
    }

    /**
     * The catch also covers the null-assertion failures in purchaseProducts, which occur when no
     * product details or subscription offers come back.
     */
    suspend fun purchaseSubscription(productId: String) {
        try {
            purchaseProducts(BillingClient.ProductType.SUBS, listOf(productId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The client is set up before super.onCreate. If setup throws, the exception is printed and
     * the activity continues without a client.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            setUpBillingClient()
        }catch (e: Exception){
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
    }

}
