/*
 * Handles Play Billing purchase updates by passing each purchase in the list to the owner's
 * acknowledgePurchase, but only when the response code is OK.
 */
package app.ads;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseCallback implements PurchasesUpdatedListener
{
    public final BillingActivity owner;

    public PurchaseCallback(BillingActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list)
    {
        BillingActivity owner = this.owner;
        // Any other code, such as USER_CANCELED, or a null list is ignored, and the owner is not
        // called.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null)
        {
            for (Purchase item : (List<Purchase>) list)
            {
                owner.acknowledgePurchase(item);
            }
        }
    }
}
