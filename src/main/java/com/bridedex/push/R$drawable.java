/*
 * Holds integer identifiers for drawable resources as compile-time constants, and the private
 * constructor prevents creating instances.
 */
package com.bridedex.push;

public final class R$drawable {
    public static final int jpush_ic_richpush_actionbar_back = 2131230881;
    public static final int jpush_ic_richpush_actionbar_divider = 2131230882;
    public static final int jpush_notification_icon = 2131230883;
    public static final int jpush_richpush_btn_selector = 2131230884;
    public static final int jpush_richpush_progressbar = 2131230885;

    private R$drawable() {
    }
}
