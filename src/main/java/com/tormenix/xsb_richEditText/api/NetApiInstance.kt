package com.tormenix.xsb_richEditText.api

import com.pribevan.xsb_core_net.factory.ApiFactory

/** The forum API; Kotlin reads it both as netApi and as getNetApi(). */
object NetApiInstance {
    @get:JvmName("netApi")
    val netApi: ForumApi = ApiFactory.create(ForumApi::class.java)

    fun getNetApi(): ForumApi = netApi
}
