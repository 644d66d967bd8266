/*
 * Scans the text once, at construction (for example the text from the layout), for 《…》 pairs and
 * turns each into a clickable span in the link colour without underline; a tap reports the pair's
 * order number to the callback set later. Text set after construction gets no links.
 */
package widget.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text whose 《…》 parts are links, such as "我已阅读并同意《用户协议》和《隐私政策》". A tap on the
 * n-th of them (counting from 0) calls back with type n.
 */
public class AutoLinkStyleTextView extends AppCompatTextView {

    public interface ClickCallBack {
        void onClick(int type);
    }

    private ClickCallBack clickCallBack;

    public AutoLinkStyleTextView(Context context) {
        this(context, null);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLinks();
    }

    public void setOnClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    private void applyLinks() {
        String text = getText().toString();
        SpannableString spannable = new SpannableString(text);
        // The view's default link colour, or blue when it has none; read once and shared by all
        // spans.
        final int linkColor = getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : Color.BLUE;
        int type = 0;
        int start = text.indexOf('《');
        // For 我已阅读并同意《用户协议》和《隐私政策》 the spans cover indexes 7 to 12 (type 0) and 14 to 19 (type 1),
        // brackets included. A 《 without a later 》 ends the scan.
        while (start >= 0) {
            int end = text.indexOf('》', start);
            if (end < 0) {
                break;
            }
            final int linkType = type++;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickCallBack != null) {
                        clickCallBack.onClick(linkType);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                }
            }, start, end + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the closing bracket, so a 《 lying inside an earlier pair
            // starts no link of its own.
            start = text.indexOf('《', end);
        }
        // Without any pair the text and movement method stay untouched; the transparent highlight
        // keeps a tap from tinting the link's background.
        if (type > 0) {
            setText(spannable);
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(Color.TRANSPARENT);
        }
    }
}
