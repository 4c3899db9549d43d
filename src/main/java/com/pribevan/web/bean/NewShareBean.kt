/*
 * Share payload whose fields all default to empty text or zero.
 */
package com.pribevan.web.bean

data class NewShareBean(

        val title: String = "",
        val link: String = "",
        val desc: String = "",
        val imgUrl: String = "",
        val onlyImageShare: Int = 0,
        val uidType: Int = 0
)
