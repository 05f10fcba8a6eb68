// Stand-in for the com.android UI library: icon of a centered toast.
package com.android.app.mode;

public enum ToastMode {
    SUCCEED, FAILURE
}
