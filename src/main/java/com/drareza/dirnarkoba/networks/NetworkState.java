package com.drareza.dirnarkoba.networks;

import com.drareza.dirnarkoba.utils.MyUtils;

/**
 * State of one network job as the screens observe it: running, done, or failed with a message.
 */
public class NetworkState {

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    /**
     * One shared instance, so callers may compare with == to tell a running job.
     */
    public static final NetworkState LOADING = new NetworkState(Status.RUNNING, "Running");

    public static final NetworkState LOADED = new NetworkState(Status.SUCCESS, "Success");

    private final Status status;
    private final String msg;

    public NetworkState(Status status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public static NetworkState Error(String msg) {
        return new NetworkState(Status.FAILED, msg);
    }

    /**
     * A failed HTTP answer; the message is the one MyUtils gives for its code.
     */
    public static NetworkState Error(int httpCode) {
        return new NetworkState(Status.FAILED, MyUtils.getErrString(httpCode));
    }

    public Status getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
