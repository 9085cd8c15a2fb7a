/*
 * Wraps a token reply: a success flag, an unauthorized-request flag, an untyped error and a nested
 * result holding the access token and its lifetime in seconds. Every field is only stored and
 * returned, so callers must check success and a null result themselves.
 */
package com.galvavo.supai.model;

public class RlwyTokenBean {

    private ResultDTO result;
    private boolean success;
    /**
     * Typed as Object, so any error shape can be held; callers must cast or inspect it before use.
     */
    private Object error;
    private boolean unAuthorizedRequest;

    public Object getError() {
        return error;
    }

    public ResultDTO getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isUnAuthorizedRequest() {
        return unAuthorizedRequest;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUnAuthorizedRequest(boolean unAuthorizedRequest) {
        this.unAuthorizedRequest = unAuthorizedRequest;
    }

    public static class ResultDTO {

        private String accessToken;
        private Object encryptedAccessToken;
        /**
         * A plain count of seconds; nothing here turns it into an expiry time, so a caller must
         * add it to the time the reply arrived.
         */
        private int expireInSeconds;

        public String getAccessToken() {
            return accessToken;
        }

        public Object getEncryptedAccessToken() {
            return encryptedAccessToken;
        }

        public int getExpireInSeconds() {
            return expireInSeconds;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setEncryptedAccessToken(Object encryptedAccessToken) {
            this.encryptedAccessToken = encryptedAccessToken;
        }

        public void setExpireInSeconds(int expireInSeconds) {
            this.expireInSeconds = expireInSeconds;
        }
    }
}
