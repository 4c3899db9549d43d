package com.pribevan.xsb_core_net.factory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache.CacheMode;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_news.R;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs tasks off the main thread and reports each result on the main thread to a NetCallBack's
 * public @MvpNetResult methods whose isSuccess and netRequestCode match: success methods get the
 * envelope's data parsed into their parameter type; failure methods get (message, code) for an
 * error code in the envelope, an HTTP error (the status) or a network failure (-1).
 */
public class CreateTaskFactory {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    /**
     * The data stays as raw JSON, so each handler can parse it into its own parameter type.
     */
    private static final Type ENVELOPE = new TypeToken<RT<JsonElement>>() {}.getType();
    /** Answers (the body as received) by cache key, for the cache modes. */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    /**
     * Volatile, so a changed address is seen by tasks built on any thread.
     */
    private static volatile String baseUrl;

    /** Reads the server address from the net_base_url setting; called at start. */
    public static void init(Context context) {
        setBaseUrl(context.getString(R.string.net_base_url));
    }

    /** Points the network layer at the server at url (ending in /). */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Handlers registered with this netRequestCode get the result. onSuccess is not consulted.
     */
    public static ApiCall createTask(NetCallBack callBack, BaseTask<?> task, int netRequestCode) {
        return run(task, callBack, netRequestCode, false);
    }

    /** Like createTask(callBack, task, 0), offering the data to callBack.onSuccess first. */
    public static ApiCall createTask(BaseTask<?> task, NetCallBack callBack) {
        // Uses request code 0. Annotated handlers run only when onSuccess returns false or the
        // result is a failure.
        return run(task, callBack, 0, true);
    }

    private static ApiCall run(BaseTask<?> task, NetCallBack callBack, int requestCode, boolean onSuccess) {
        Request request = task.request(baseUrl);
        String key = task.cacheKey(request);
        CacheMode mode = task.cacheMode;
        Call http = CLIENT.newCall(request);
        ApiCall call = new ApiCall(http);
        // Only a task with a cache mode looks in the cache.
        String cached = mode == null ? null : CACHE.get(key);
        // The cached answer is delivered before the request goes out. Under FIRST the network
        // answer follows, so handlers can run twice for one call.
        if (cached != null && (mode == CacheMode.FIRST || mode == CacheMode.ONLY_TO_CACHE)) {
            deliver(call, callBack, requestCode, onSuccess, task.dataType, envelope(cached), null, 0);
            // ONLY_TO_CACHE stops here: no request is sent and the entry is never refreshed.
            if (mode == CacheMode.ONLY_TO_CACHE) return call;
        }
        http.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed("网络连接失败", -1);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // The body is read once, before the status check. An unsuccessful status discards
                // it.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    // The status becomes the failure code, e.g. 404 gives ("HTTP 404", 404). AFTER
                    // and ONLY_IF_SUCCESS may still answer from the cache.
                    failed("HTTP " + response.code(), response.code());
                    return;
                }
                RT<JsonElement> rt = envelope(body);
                // A body that is not an envelope is never cached. ONLY_IF_SUCCESS also skips
                // envelopes with a non-zero code. The raw text is stored and reparsed on every
                // hit.
                if (mode != null && rt != null && (mode != CacheMode.ONLY_IF_SUCCESS || rt.code == 0)) {
                    CACHE.put(key, body);
                }
                // A null rt means the body was not an envelope, so failure handlers get (数据解析失败,
                // -2).
                deliver(call, callBack, requestCode, onSuccess, task.dataType, rt, "数据解析失败", -2);
            }

            /** AFTER and ONLY_IF_SUCCESS fall back to the cache when the network fails. */
            private void failed(String message, int code) {
                // A cached success then reaches success handlers instead of the failure. A cached
                // error envelope delivers its own message and code. FIRST does not fall back,
                // having already delivered the cache.
                String cached = mode == CacheMode.AFTER || mode == CacheMode.ONLY_IF_SUCCESS ? CACHE.get(key) : null;
                deliver(call, callBack, requestCode, onSuccess, task.dataType,
                        cached == null ? null : envelope(cached), message, code);
            }
        });
        return call;
    }

    /**
     * Returns null for a body not shaped like the envelope. Gson also returns null for an empty
     * body.
     */
    private static RT<JsonElement> envelope(String body) {
        try {
            return GSON.fromJson(body, ENVELOPE);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** On the main thread: rt's data or error code, or (without rt) the failure (message, code). */
    private static void deliver(ApiCall call, NetCallBack callBack, int requestCode, boolean onSuccess, Type dataType,
                                RT<JsonElement> rt, String message, int code) {
        // Posted to the main thread, so handlers may touch views. A call cancelled before the post
        // runs delivers nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call.isCanceled()) return;
            boolean success = rt != null && rt.code == 0;
            // A true from onSuccess consumes the result and skips the annotated handlers. On false
            // the data is parsed again for each of them.
            if (success && onSuccess && callBack.onSuccess(call, parse(rt.data, dataType))) return;
            // getMethods lists only public methods, inherited ones included, in no set order.
            // Every match runs.
            for (Method method : callBack.getClass().getMethods()) {
                MvpNetResult result = method.getAnnotation(MvpNetResult.class);
                if (result == null || result.isSuccess() != success || result.netRequestCode() != requestCode) continue;
                // Lets a public method declared in a non-public class be invoked.
                method.setAccessible(true);
                try {
                    // The success handler's first parameter type decides the parse.
                    if (success) method.invoke(callBack, parse(rt.data, method.getGenericParameterTypes()[0]));
                    else if (rt != null) method.invoke(callBack, rt.message, rt.code);
                    else method.invoke(callBack, message, code);
                } catch (ReflectiveOperationException e) {
                    // An exception thrown by a handler is rethrown wrapped, on the main thread.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private static Object parse(JsonElement data, Type type) {
        // A String handler gets the data itself: a primitive as its text (5 becomes "5"), an
        // object or array as its JSON text (e.g. {"a":1}).
        if (type == String.class && data != null && !data.isJsonNull()) {
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        // Missing or JSON-null data gives null for any type.
        return GSON.fromJson(data, type);
    }
}
