package com.pribevan.xsb_core_net.factory;

import com.core.network.BaseTask;

import java.lang.reflect.Proxy;

/** Makes an annotated API interface (Api, the forum API) whose methods return the BaseTasks they describe. */
public class ApiFactory {
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> api) {
        // Each call only builds a BaseTask from the method and its arguments. Nothing is sent
        // here.
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (proxy, method, args) -> new BaseTask<>(method, args));
    }
}
