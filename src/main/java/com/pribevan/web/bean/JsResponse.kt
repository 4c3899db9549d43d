package com.pribevan.web.bean

import com.google.gson.Gson

/** An answer to the page: {"code": code (1 success), key: value, ...}. */
class JsResponse(private val code: Int) {
    /**
     * The map keeps insertion order, so "code" comes first; put("code", …) overwrites it.
     */
    private val data = linkedMapOf<String, Any?>("code" to code)

    fun put(key: String, value: Any?) = apply { data[key] = value }

    fun toJsonString(): String = Gson().toJson(data)
}
