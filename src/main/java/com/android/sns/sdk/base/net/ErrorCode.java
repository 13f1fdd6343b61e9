/*
 * Outcome kinds that ErrorInfo carries; HTTP_OK marks a successful request.
 */
package com.android.sns.sdk.base.net;

public enum ErrorCode {
    HTTP_OK,
    EMPTY_RESPONSE,
    NO_CONTENT,
    HTTP_ERROR,
    UNEXPECTED,
    UNACCEPTABLE_URL,
    NETWORK_INVALID,
    UNACCEPTABLE_METHOD
}
