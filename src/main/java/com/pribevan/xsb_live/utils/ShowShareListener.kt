package com.pribevan.xsb_live.utils

import android.app.Activity
import com.pribevan.mvp.BaseTaskRequest
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType

/**
 * Passes a platform share's start and result on, and on a result reports the share task for the
 * target id, as copying the link does.
 */
class ShowShareListener(
    private val onShareStart: (PlatformType?) -> Unit,
    private val id: String?,
    private val context: Activity,
    private val onShareResult: (PlatformType?) -> Unit,
) : UMengToolsInit.ShareListener {
    override fun onStart(platform: PlatformType?) = onShareStart(platform)

    override fun onResult(platform: PlatformType?) {
        // The caller hears of the result first. The task is reported only when there is a target
        // id.
        onShareResult(platform)
        // With a null or empty id, the result is still passed on but no task is reported.
        if (!id.isNullOrEmpty()) {
            UMengToolsInit.doTask(context, BaseTaskRequest().apply {
                member_type = 3
                memberType = 3
                target_id = id
            })
        }
    }
}
