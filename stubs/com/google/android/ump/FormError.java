// Stand-in for the Google User Messaging Platform SDK (not available here): public SDK names, only the members this app calls.
package com.google.android.ump;

public class FormError {
    /**
     * Always 0 here.
     */
    public int getErrorCode() {
        return 0;
    }
}
