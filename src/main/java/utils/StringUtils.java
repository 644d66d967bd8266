/*
 * Small text helpers: a null-or-empty check, and a strike-through on a TextView that keeps its
 * existing paint flags and adds anti-aliasing.
 */
package utils;

import android.graphics.Paint;
import android.widget.TextView;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 设置中划线(删除线),如原价
     */
    public static void setTextViewCenterLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
