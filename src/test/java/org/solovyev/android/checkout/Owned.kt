/*
 * Builds Checkout purchase data for tests.
 */
package org.solovyev.android.checkout

// What Checkout hands the app once Play has confirmed a purchase: test data, made with Checkout's own parsers.
fun purchaseOf(sku: String): Purchase = Purchase.fromJson("""{"productId":"$sku","purchaseTime":0,"purchaseState":0}""", "")

/**
 * An inventory with one subscription product that holds a single purchase of sku, as if the user
 * already owns it.
 */
fun productsOwning(sku: String) = Inventory.Products().apply {
    add(Inventory.Product(ProductTypes.SUBSCRIPTION, true).apply { setPurchases(listOf(purchaseOf(sku))) })
}
