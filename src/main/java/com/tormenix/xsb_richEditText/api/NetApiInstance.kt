/*
 * Holds the one ForumApi every screen here calls, built on first use.
 */
package com.tormenix.xsb_richEditText.api

import com.pribevan.xsb_core_net.factory.ApiFactory

/** The forum API. */
object NetApiInstance {
    val netApi: ForumApi = ApiFactory.create(ForumApi::class.java)
}
