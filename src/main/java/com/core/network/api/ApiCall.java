package com.core.network.api;

import okhttp3.Call;

/** A call under way; cancel() stops it, and its result no longer reaches the callback. */
public class ApiCall {
    private final Call call;

    public ApiCall(Call call) {
        this.call = call;
    }

    /**
     * OkHttp ignores a repeated cancel, so calling this twice does nothing more.
     */
    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
