/*
 * Clears every child view of the ViewGroup in a shared Kotlin reference cell when the dialog
 * closes.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.ViewGroup;

import kotlin.jvm.internal.Ref;

public final class AdContainerDismissListener implements DialogInterface.OnDismissListener
{
    /**
     * Read only at dismissal, so whatever ViewGroup the cell holds at that moment is emptied.
     */
    public final Ref.ObjectRef adContainer;

    public AdContainerDismissListener(Ref.ObjectRef adContainer)
    {
        this.adContainer = adContainer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        ((ViewGroup) this.adContainer.element).removeAllViews();
    }
}
