package com.pribevan.xsb_live.mvvm.view.adapter

import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean

/** The key the live room registers its LiveHolder under. */
const val DETAILS_PLAYER_KEY = "details_player"

/** What the open live room shares with its lists: the room's details. */
class LiveHolder(var liveDetailsBean: LiveDetailsBean?)

/** The open screens' detail holders, by key. */
class DetailsHolderManager private constructor() {
    companion object {
        val instance = DetailsHolderManager()
    }

    /**
     * One holder per key: putting under a key already in use replaces the earlier holder.
     */
    private val holders = HashMap<String, Any>()

    fun putHolder(key: String, holder: Any) {
        holders[key] = holder
    }

    /**
     * Null when nothing is stored under key.
     */
    fun getHolder(key: String): Any? = holders[key]
}
