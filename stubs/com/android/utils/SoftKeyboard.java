// Stand-in for the com.android utility library: soft keyboard control.
package com.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboard {

    public static SoftKeyboard with(Activity activity) {
        return new SoftKeyboard();
    }

    public void hide(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
}
