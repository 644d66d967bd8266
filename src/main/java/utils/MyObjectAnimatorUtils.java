/*
 * Plays a scale animation on a background view in step with a dialog being shown and dismissed.
 */
package utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class MyObjectAnimatorUtils {

    /**
     * While the dialog shows, the page behind it shrinks a little, and it grows back when the
     * dialog goes away.
     */
    public static void bindDialogBackgroundScaleAnimator(Dialog dialog, final View background) {
        // These two listeners replace any show or dismiss listeners the dialog had before.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                scale(background, 0.9f);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                scale(background, 1f);
            }
        });
    }

    private static void scale(View view, float to) {
        AnimatorSet set = new AnimatorSet();
        // Each animator starts from the view's current scale. So a dismiss during the shrink grows
        // the view back from where it is.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", to), ObjectAnimator.ofFloat(view, "scaleY", to));
        // Lasts 300 ms, and both axes move together to 0.9 or back to 1.
        set.setDuration(300);
        set.start();
    }
}
