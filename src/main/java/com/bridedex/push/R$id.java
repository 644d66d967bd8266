/*
 * Holds integer identifiers for view ids as compile-time constants that code passes to lookups by
 * id, and the private constructor blocks instantiation.
 */
package com.bridedex.push;

public final class R$id {
    public static final int actionbarLayoutId = 2131296280;
    public static final int fullWebView = 2131296411;
    public static final int imgRichpushBtnBack = 2131296431;
    public static final int imgView = 2131296432;
    public static final int popLayoutId = 2131296557;
    public static final int pushPrograssBar = 2131296566;
    public static final int rlRichpushTitleBar = 2131296586;
    public static final int tvRichpushTitle = 2131296709;
    public static final int wvPopwin = 2131296802;

    private R$id() {
    }
}
