/*
 * Implements every billing callback as a no-op, so subclasses override only the events they need,
 * such as a completed purchase or a billing error.
 */
package com.lannevan.typoramatextart.typography.util

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails

open class SimpleIBillingHandler : BillingProcessor.IBillingHandler {
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {}
    override fun onPurchaseHistoryRestored() {}
    override fun onBillingError(errorCode: Int, error: Throwable?) {}
    override fun onBillingInitialized() {}
}
