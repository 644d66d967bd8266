/*
 * Countdown text view: startTime saves the current text, disables the view and runs a tick that
 * reposts itself every second; the tick writes the seconds left until they reach zero, and then
 * stopTime restores the text, the colour and the enabled state. The saved text doubles as the
 * running flag, so it must stay non-null for as long as a countdown runs.
 */
package widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * SMS code button. startTime disables it and counts down a minute, showing the seconds left in
 * the "after" colour; at the end its own text, the "before" colour and the click come back.
 */
public class TimeButton extends AppCompatTextView {

    private static final int TOTAL_SECONDS = 60;

    private int textBeforeColor;

    private int textAfterColor;

    private int secondsLeft;

    private CharSequence normalText;

    /**
     * The first run shows 60 at once; the 60th shows 1, and the next, about a minute after start,
     * finds zero and stops.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                setText(secondsLeft + "秒后重新获取");
                secondsLeft--;
                postDelayed(this, 1000);
            } else {
                stopTime();
            }
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both colours start as the text colour at construction, so without the setters the colour
        // does not change during a countdown.
        textBeforeColor = getCurrentTextColor();
        textAfterColor = getCurrentTextColor();
    }

    public void setTextBeforeColor(int color) {
        textBeforeColor = color;
        if (!isCounting()) {
            setTextColor(color);
        }
    }

    public void setTextAfterColor(int color) {
        textAfterColor = color;
        if (isCounting()) {
            setTextColor(color);
        }
    }

    /**
     * Starts the countdown; does nothing while one is running.
     */
    public void startTime() {
        if (isCounting()) {
            return;
        }
        normalText = getText();
        secondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        setTextColor(textAfterColor);
        tick.run();
    }

    private boolean isCounting() {
        return normalText != null;
    }

    private void stopTime() {
        // Removing the pending tick matters when stopTime is called from outside the tick, such as
        // on detach, so no tick runs afterwards.
        removeCallbacks(tick);
        if (normalText != null) {
            setText(normalText);
            normalText = null;
        }
        setTextColor(textBeforeColor);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted tick and restores text and state when the view leaves the window.
        stopTime();
        super.onDetachedFromWindow();
    }
}
