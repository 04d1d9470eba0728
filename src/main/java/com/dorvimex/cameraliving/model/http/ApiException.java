/*
 * Builds an exception that shows its message as a toast and passes the code to LiveUtils.isValid,
 * whose result is discarded.
 */
package com.dorvimex.cameraliving.model.http;

import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.util.LiveUtils;

public class ApiException extends Exception {
    public ApiException(int code,String msg) {
        super(msg);
        AppContext.showToast(msg);
        LiveUtils.isValid(code);
    }
}
