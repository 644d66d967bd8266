// Stand-in for SlideBack (com.oubowu.slideback): a small working replacement written for this project.
package com.oubowu.slideback.callbak;

public interface OnSlideListener {
    /** Called while the page is dragged, with the share of the width it has moved (0 to 1). */
    void onSlide(float percent);
}
