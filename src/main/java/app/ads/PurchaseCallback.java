package app.ads;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseCallback
{
    public final BillingActivity owner;

    public PurchaseCallback(BillingActivity owner)
    {
        this.owner = owner;
    }

    public final void onPurchasesUpdated(d.a.a.a.j_2 billingResult, List list)
    {
        BillingActivity owner = this.owner;
        // Purchases are acknowledged only when the response code is 0 and a list came with it; any
        // other code or a null list is ignored.
        if (billingResult.a_4 == 0 && list != null)
        {
            for (Purchase item : (List<Purchase>) list)
            {
                owner.acknowledgePurchase(item);
            }
        }
    }
}
