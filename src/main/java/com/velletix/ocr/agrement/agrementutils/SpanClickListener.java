/*
 * Callback for ItemClickSpan taps; position is the value given to that span when it was created.
 */
package com.velletix.ocr.agrement.agrementutils;

import android.view.View;

public interface SpanClickListener {

    void onClick(View v, int position);

}
