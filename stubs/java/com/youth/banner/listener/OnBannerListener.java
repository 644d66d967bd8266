// Stand-in for the Banner library (com.youth.banner): a small working replacement written for this project.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** Called with the position of the tapped page. */
    void OnBannerClick(int position);
}
