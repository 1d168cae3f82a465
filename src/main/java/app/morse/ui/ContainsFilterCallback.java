/*
 * Wraps a ResultCallback so that each string passed to onResult is checked against a fixed list.
 * The wrapped callback always receives a FilterResult whose flag is true only when the string is
 * non-null and contained in the list.
 */
package app.morse.ui;

import java.util.List;

import app.common.ResultCallback;

public final class ContainsFilterCallback implements ResultCallback {
    public final List allowedList;
    public final ResultCallback callback;

    public ContainsFilterCallback(List list, ResultCallback callback) {
        this.allowedList = list;
        this.callback = callback;
    }

    @Override
    public Object onResult(Object input) {
        boolean accepted = false;
        String name = (String) input;
        if (name != null){
            if (allowedList.contains(name)) {
                accepted = true;
            } else {
                int content = AppConstants.DEFAULT_VALUE;
            }
        }
        AppConstants.FilterResult result = new AppConstants.FilterResult(accepted, name, null);
        callback.onResult(result);
        // The verdict reaches the caller only through the wrapped callback; the return value is
        // always null.
        return null;
    }
}
