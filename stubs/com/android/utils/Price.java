// Stand-in for the com.android utility library: price formatting and input filtering.
package com.android.utils;

import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Price {

    /** Two decimals; anything that is not a number (null, "", "null", ".") gives "0.00". */
    public static String format(String price) {
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /** Cuts the text typed into et to at most decimals digits after the point. */
    public static void setFilter(EditText et, CharSequence s, int decimals) {
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot - 1 > decimals) {
            CharSequence cut = s.subSequence(0, dot + decimals + 1);
            et.setText(cut);
            et.setSelection(cut.length());
        }
    }
}
