/*
 * Shows a short toast of a string resource id through MyApp's context. messageRes must name an
 * existing string resource, or makeText throws.
 */
package app.ads;

import android.widget.Toast;

import com.renritor.instasave.igsave.ins.MyApp;

public final class ToastResRunnable implements Runnable
{
    public final int messageRes;

    public ToastResRunnable(int messageRes)
    {
        this.messageRes = messageRes;
    }

    @Override
    public final void run()
    {
        int messageRes = this.messageRes;
        Toast.makeText(MyApp.getContext(), messageRes, Toast.LENGTH_SHORT).show();
    }
}
