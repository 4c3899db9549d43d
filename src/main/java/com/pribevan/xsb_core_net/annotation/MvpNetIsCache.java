package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** How a call uses the answer cache; the key is the request's path and parameters. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MvpNetIsCache {
    /**
     * There is no default, so an annotated method must choose a mode. A task with no mode neither
     * reads nor writes the cache.
     */
    CacheMode cacheMode();

    /**
     * Entries live in memory only. Once ONLY_TO_CACHE holds an entry, that key never reaches the
     * network again in this process.
     */
    enum CacheMode {
        /** Answers from the network (which is cached); falls back to the cache when the network fails. */
        AFTER,
        /** Answers from the cache when it holds an entry; else from the network, whose answer is cached. */
        ONLY_TO_CACHE,
        /** Answers from the cache first when it holds an entry, then from the network (which is cached). */
        FIRST,
        /** Like AFTER, but only successful answers are cached. */
        ONLY_IF_SUCCESS
    }
}
