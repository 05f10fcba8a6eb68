// Stand-in for the com.android UI library: DIALOG = dimmed spinner over the page, CONTENT = spinner hiding the content.
package com.android.app.mode;

public enum LoadingMode {
    DIALOG, CONTENT
}
