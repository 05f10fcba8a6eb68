// Stand-in for the com.android UI library: answer of DateSelector.
package com.android.date;

public interface OnDateSelectListener {
    /** date is "yyyy-MM-dd". */
    void onDateSelected(String date);
}
