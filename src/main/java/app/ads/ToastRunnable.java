/*
 * Shows the stored message as a short toast through MyApp's context, so a caller can post it as a
 * Runnable to a UI handler.
 */
package app.ads;

import android.widget.Toast;

import com.renritor.instasave.igsave.ins.MyApp;

public final class ToastRunnable implements Runnable
{
    public final String message;

    public ToastRunnable(String message)
    {
        this.message = message;
    }

    @Override
    public final void run()
    {
        String message = this.message;
        Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
