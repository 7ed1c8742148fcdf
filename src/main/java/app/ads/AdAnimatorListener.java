/*
 * Chains the animators of the activity's mObjAnimatorList, so that each one that ends starts the
 * next with this same listener attached.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.renritor.instasave.igsave.ins.MainActivity;

/** Plays the banner's remaining animators of mObjAnimatorList one after the other, once. */
public final class AdAnimatorListener extends AnimatorListenerAdapter {
    public final MainActivity activity;
    /**
     * Starts at 1, so index 0 is left to whoever started the chain. It is never reset, so the
     * sequence runs once.
     */
    private int next = 1;

    public AdAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (next < activity.mObjAnimatorList.size()) {
            Animator animator = activity.mObjAnimatorList.get(next++);
            animator.addListener(this);
            animator.start();
        }
    }
}
