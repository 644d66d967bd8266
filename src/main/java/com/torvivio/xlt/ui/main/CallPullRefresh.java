/*
 * Declares one hook, callRefresh, that an implementer answers by starting its own refresh.
 */
package com.torvivio.xlt.ui.main;

public interface CallPullRefresh {
    void callRefresh();

}
