// Stands in for Google Play billing and the library's receipt-validation server, neither of which is
// served here. The store sells nothing: a purchase never starts, the account owns no purchase, and the
// validation server finds no active subscription. It lists the products a test puts in its listing.
package playstore

import com.obriria.billing.product.InAppProduct
import com.obriria.billing.service.BillingService
import com.obriria.billing.validation.body.ValidationResponse

object PlayStore {
    /** The store's product listing by id; empty. */
    val listing = HashMap<String, InAppProduct>()

    fun productDetails(productIds: List<String>): List<InAppProduct> = productIds.mapNotNull { listing[it] }

    /** Billing is not served: the purchase flow cannot open. */
    fun purchase(productId: String) = BillingService.BillingResponseType.BILLING_UNAVAILABLE

    /** Purchase tokens of the device's account. */
    fun ownedPurchases(): List<String> = emptyList()
}

object ValidationServer {
    /** Checks purchase tokens and a signed-in user's web subscription: none is active. */
    fun validate(purchaseTokens: List<String>, firebaseAuthId: String?) = ValidationResponse()
}
