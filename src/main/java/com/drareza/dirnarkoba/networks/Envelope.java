package com.drareza.dirnarkoba.networks;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

/**
 * The wrapper around every answer of the backend. NetworkService.EnvelopingConverter reads it and
 * hands on data, else user, else loginSession; an answer with success false becomes a
 * {@link FailureException}.
 */
public class Envelope<T> {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("controller")
    private String controller;
    @SerializedName("action")
    private String action;
    @SerializedName("data")
    private T data;
    @SerializedName("user")
    private T user;
    /**
     * Always a string in the answer, whatever type the call expects, so it is not typed T.
     */
    @SerializedName("loginSession")
    private String loginSession;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getController() {
        return controller;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }

    public T getUser() {
        return user;
    }

    public String getLoginSession() {
        return loginSession;
    }

    /**
     * Thrown from the converter for an answer with success false. Retrofit passes it to the
     * callback's onFailure, whose getMessage() is then the backend's message.
     */
    public static class FailureException extends IOException {
        private final boolean success;
        private final int status;
        private final String controller;
        private final String action;

        public FailureException(String message, boolean success, int status, String controller, String action) {
            super(message);
            this.success = success;
            this.status = status;
            this.controller = controller;
            this.action = action;
        }
    }
}
