// Stand-in for Google Play's billing service (the AIDL IInAppBillingService) behind the real Checkout library.
// It answers as for an unpaid user: billing is supported, nothing is owned, no SKU details, and a purchase
// does not complete (RESPONSE_CODE buyResponse: 1, user cancelled, unless a test sets another).
// The host binds it under the intent Checkout's Billing binds (BillingStandIn.bindIntent()):
//   action "com.android.vending.billing.InAppBillingService.BIND", package "com.android.vending"
// e.g. with Robolectric: shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
//   BillingStandIn.bindIntent(), ComponentName("com.android.vending", "BillingStandIn"), BillingStandIn())
package com.android.vending.billing

import android.content.Intent
import android.os.Bundle

class BillingStandIn : IInAppBillingService.Stub() {
    /** RESPONSE_CODE of every buy-intent request; only a test changes it (e.g. to 7, item already owned). */
    @Volatile var buyResponse = 1

    override fun isBillingSupported(api: Int, pkg: String?, type: String?) = 0
    override fun isBillingSupportedExtraParams(api: Int, pkg: String?, type: String?, extras: Bundle?) = 0
    override fun stub(api: Int, pkg: String?, type: String?) = 0 // the AIDL's placeholder
    override fun consumePurchase(api: Int, pkg: String?, token: String?) = 8 // item not owned

    override fun getSkuDetails(api: Int, pkg: String?, type: String?, skus: Bundle?) = response(0, "DETAILS_LIST")
    override fun getPurchases(api: Int, pkg: String?, type: String?, token: String?) = response(0, *PURCHASE_LISTS)
    override fun getPurchaseHistory(api: Int, pkg: String?, type: String?, token: String?, extras: Bundle?) =
        response(0, *PURCHASE_LISTS)

    /**
     * Only RESPONSE_CODE comes back, never a BUY_INTENT, so no purchase flow starts even at code
     * 0; Play adds a BUY_INTENT PendingIntent when the code is 0.
     */
    override fun getBuyIntent(api: Int, pkg: String?, sku: String?, type: String?, payload: String?) =
        response(buyResponse)
    override fun getBuyIntentToReplaceSkus(
        api: Int, pkg: String?, oldSkus: List<String>?, sku: String?, type: String?, payload: String?,
    ) = response(buyResponse)
    override fun getBuyIntentExtraParams(
        api: Int, pkg: String?, sku: String?, type: String?, payload: String?, extras: Bundle?,
    ) = response(buyResponse)

    private fun response(code: Int, vararg emptyLists: String) = Bundle().apply {
        putInt("RESPONSE_CODE", code)
        emptyLists.forEach { putStringArrayList(it, ArrayList()) }
    }

    companion object {
        private val PURCHASE_LISTS =
            arrayOf("INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST", "INAPP_DATA_SIGNATURE_LIST")

        @JvmStatic
        fun bindIntent() =
            Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
    }
}
