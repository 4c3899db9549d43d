package com.pribevan.mvp.netcallback;

import com.core.network.api.ApiCall;

/**
 * Receives a task's result on the main thread (see CreateTaskFactory). Subclasses add public
 * methods annotated @MvpNetResult: a success method gets the data parsed into its parameter type,
 * a failure method gets (message, code). Tasks made with createTask(task, callback) first offer
 * the data to onSuccess.
 */
public class NetCallBack {
    /** The data parsed into the task's data type; returns true when handled (no success method is called then). */
    public boolean onSuccess(ApiCall call, Object data) {
        // It returns false by default, so the annotated success methods receive the data.
        return false;
    }
}
