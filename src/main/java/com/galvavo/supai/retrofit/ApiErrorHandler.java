package com.galvavo.supai.retrofit;

/**
 * Holder of the request error type that presenters raise for a failed answer or upload.
 */
public class ApiErrorHandler {

    /**
     * An error with the message to show the user (msg) and a code (0 when it has none).
     */
    public static class ApiException extends RuntimeException {
        private final String msg;
        private final int code;

        public ApiException(String msg, int code) {
            super(msg);
            this.msg = msg;
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public int getCode() {
            return code;
        }
    }
}
