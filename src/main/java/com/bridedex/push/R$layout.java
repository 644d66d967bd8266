/*
 * Holds two layout resource identifiers as constants, never instantiated.
 */
package com.bridedex.push;

public final class R$layout {
    public static final int jpush_popwin_layout = 2131427409;
    public static final int jpush_webview_layout = 2131427410;

    private R$layout() {
    }
}
