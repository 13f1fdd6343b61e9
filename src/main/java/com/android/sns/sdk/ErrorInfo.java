package com.android.sns.sdk;

import com.android.sns.sdk.base.net.ErrorCode;

/**
 * The outcome of a request: a code and a message, which is the body, the HTTP status as text or
 * the path of a downloaded file.
 */
public class ErrorInfo {
    private final ErrorCode code;
    private final String message;

    public ErrorInfo(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static ErrorInfo getEmptyResponse() {
        return new ErrorInfo(ErrorCode.EMPTY_RESPONSE, "");
    }

    public static ErrorInfo getNoContent() {
        return new ErrorInfo(ErrorCode.NO_CONTENT, "");
    }

    public static ErrorInfo getHttpError(String status) {
        return new ErrorInfo(ErrorCode.HTTP_ERROR, status);
    }

    public static ErrorInfo getUnexpected() {
        return new ErrorInfo(ErrorCode.UNEXPECTED, "");
    }

    public static ErrorInfo getUnacceptableUrl() {
        return new ErrorInfo(ErrorCode.UNACCEPTABLE_URL, "");
    }

    public static ErrorInfo getNetworkInvalid() {
        return new ErrorInfo(ErrorCode.NETWORK_INVALID, "");
    }

    public static ErrorInfo getUnacceptableMethod() {
        return new ErrorInfo(ErrorCode.UNACCEPTABLE_METHOD, "");
    }
}
