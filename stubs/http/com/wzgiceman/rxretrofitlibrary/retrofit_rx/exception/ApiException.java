/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): ApiException, the failure handed to HttpOnNextListener.onError.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

public class ApiException extends Exception {
    /** Could not reach the server (connection refused, timeout, unknown host). */
    public static final int NETWORD_ERROR = 1;
    /** The server answered with a non-2xx HTTP status. */
    public static final int HTTP_ERROR = 2;
    /** The answer could not be read as the expected JSON. */
    public static final int JSON_ERROR = 3;
    /** The server answered with a result code other than 0. */
    public static final int UNKNOWN_ERROR = 4;
    /** Anything else (e.g. an invalid request URL). */
    public static final int RUNTIME_ERROR = 5;

    /** Result code when the failure did not come from the server's envelope. */
    private static final int NO_RESULT_CODE = -1;

    private final int code;
    private final int resultCode;
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        this(cause, code, NO_RESULT_CODE, displayMessage);
    }

    public ApiException(Throwable cause, int code, int resultCode, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.resultCode = resultCode;
        this.displayMessage = displayMessage;
    }

    /** Kind of failure: one of the constants above. */
    public int getCode() {
        return code;
    }

    /** The server's result code, or NO_RESULT_CODE. */
    public int getResultCode() {
        return resultCode;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
