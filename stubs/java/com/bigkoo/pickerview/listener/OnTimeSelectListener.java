// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement written for this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called with the confirmed date and the picker's view. */
    void onTimeSelect(Date date, View v);
}
