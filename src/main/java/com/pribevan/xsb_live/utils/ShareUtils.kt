/*
 * Builds and shows a share dialog through ShareUtil, and maps share platforms to display labels.
 * The show that takes an id passes the caller's start and result callbacks into the dialog.
 * Choosing the copy-link item reports a null platform and, when an id is present, sends a task
 * request through UMengToolsInit.
 */
package com.pribevan.xsb_live.utils

import android.app.Activity

import com.pribevan.mvp.BaseTaskRequest
import com.pribevan.dialog.ShareDialog
import com.pribevan.mvp.dialog.ShareUtil
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType

object ShareUtils {
    fun getShareName(platformType: PlatformType?): String {
        return when (platformType) {
            // A null platform stands for copying the link; the click handler in show matches this
            // same label text, so the two strings must stay identical.
            null -> "复制链接"
            PlatformType.WEIXIN -> "微信"
            PlatformType.WEIXIN_CIRCLE -> "朋友圈"
            PlatformType.QQ -> "QQ"
            PlatformType.QZONE -> "QQ空间"
            PlatformType.DINGDING -> "钉钉"
            PlatformType.SINA -> "微博"
            else -> ""
        }
    }

    fun show(
        id: String?,
        context: Activity,
        shareBean: UMengToolsInit.ShareBean,
        onShareStart: (PlatformType?) -> Unit = { _ ->
        },
        onShareResult: (PlatformType?) -> Unit = { _ ->
        },
    ): ShareDialog {
        return ShareUtil.showShareDialog(context,
            shareBean,
            ShowShareListener(onShareStart, id, context, onShareResult),
            { _, item, _, dialog ->
                if (item.label == "复制链接") {
                    // The result callback runs before the task request is sent, and an id that is
                    // null or empty skips the request.
                    onShareResult.invoke(null)
                    if (!id.isNullOrEmpty()) {
                        UMengToolsInit.doTask(context,
                            BaseTaskRequest().apply {
                                member_type = 3//分享
                                memberType = 3
                                target_id = id
                            })
                    }
                }
            },
            true)
    }

    fun show(
        context: Activity,
        shareBean: UMengToolsInit.ShareBean,
        onShareStart: (PlatformType?) -> Unit = { _ ->
        },
        onShareResult: (PlatformType?) -> Unit = { _ ->
        },
    ): ShareDialog {
        // Passing a null id means choosing copy-link never sends a task request.
        return show(null, context,shareBean,onShareStart,onShareResult)
    }
}
