// Stand-in for SlideBack (com.oubowu.slideback): a small working replacement written for this project.
package com.oubowu.slideback.callbak;

/** An OnSlideListener whose methods do nothing; override the ones needed. */
public class OnSlideListenerAdapter implements OnSlideListener {
    @Override
    public void onSlide(float percent) {
    }
}
