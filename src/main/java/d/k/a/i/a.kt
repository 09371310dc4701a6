package d.k.a.i

import android.content.Context
import d.k.a.j_2

/** The editor's premium check: premium means the watermark and ads removal was bought. */
object a {
    fun isPremium(billingProcessor: j_2, context: Context): Boolean =
        billingProcessor.isPurchased("watermark_ads_remove")
}
