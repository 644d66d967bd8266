package utils;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarUtils {

    /**
     * Shows the bar as a spinning (indeterminate) one and restarts its animation, which may have
     * stopped while the bar was hidden.
     */
    public static void handleProgressBarDisplay(ProgressBar progressBar) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        Drawable drawable = progressBar.getIndeterminateDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
