/*
 * Holds a single style resource identifier as a constant.
 */
package com.bridedex.push;

public final class R$style {
    public static final int MyDialogStyle = 2131689674;

    private R$style() {
    }
}
