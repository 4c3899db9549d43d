/*
 * Gathers helpers for the forum publish screen: a login gate, network tasks for publishing and
 * loading emoji, a discard-or-save bottom dialog, and assembly of a PublishForumRequest from
 * editor inputs. getPublishRequest reads section titles straight from the child views of a layout
 * and joins section titles and tags into delimited strings. All helpers sit in the companion
 * object, so callers use them without an instance.
 */
package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.core.network.api.ApiCall
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.PublishImageTextForumActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.PublishForumRequest
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.LogUtils
import com.pribevan.view.dialog.XSBBottomDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class RequestUtil {

    companion object {
        const val EmojiJsonKey = "EmojiJsonKey"

        //分段标题的分隔符
        private const val forumPiecewiseTitleSeparator: String = "+"

        /**
         * Returns true when the user is not logged in, telling the caller to stop; only a Fragment
         * or Activity context is sent to the login screen with requestCode, any other context just
         * gets true.
         */
        fun checkLoginAndToLogin(context: Any?, requestCode: Int): Boolean {
            val isLogin = XSBCoreApplication.getInstance().isLogin
            if (!isLogin) {
                if (context is Fragment) {
                    JumpUtils.activityJump(context, R.string.loginregister_login_path, requestCode)
                } else if (context is Activity) {
                    JumpUtils.activityJump(context, R.string.loginregister_login_path, requestCode)
                }

            }
            return !isLogin
        }

        fun createPublishTask(netCallBack: NetCallBack, request: PublishForumRequest) {
            CreateTaskFactory.createTask(netCallBack, NetApiInstance.netApi.publishPost(request), 0)
        }

        fun createSaveDialog(context: Activity, onClickListener: View.OnClickListener) {
            if (context is PublishImageTextForumActivity) {
                context.clearFocus()
            }

            // Options are matched by their label text, so the strings compared in the lambda must
            // equal the labels passed last; saving hands the clicked view to the caller's
            // listener.
            val dialog = XSBBottomDialog.createNewDialog(context,
                    { v, contents, position, bottomDialog ->
                        if ("保存到草稿箱" == contents) {
                            onClickListener.onClick(v)
                        } else if ("放弃发布" == contents) {
                            // Discarding closes the dialog and finishes the activity without
                            // calling the listener.
                            bottomDialog.dismiss()
                            context.finish()
                        }
                    },
                    "放弃发布", "保存到草稿箱")
            dialog.show()
        }

        /**
         * Starts the emoji request with a callback whose onSuccess only returns true, and returns
         * the ApiCall to the caller.
         */
        fun getEmojiJson(): ApiCall {
            return CreateTaskFactory.createTask(NetApiInstance.netApi.getEmoji(),
                    object : NetCallBack() {
                        override fun onSuccess(call: ApiCall?, data: Any?): Boolean {
                            return true
                        }
                    }
            )
        }

        /**
         * 获取用于操作发帖的 实体类
         */
        fun getPublishRequest(id: String?, isDraft: Boolean,
                              selectedForumSubjectData: ForumSubjectData?, selectedTagList: MutableList<ForumTagData>?,
                              title: String?, content: String?, poiItem: PoiItem?, ll_piecewise: ViewGroup?, linkPic: String?,
                              type: Int
        ): PublishForumRequest {
            val request = PublishForumRequest()
            request.id = id
            // Without a selected subject, both category and subject ids become empty strings
            // rather than null.
            request.categoryId = selectedForumSubjectData?.categoryId ?: ""
            request.subjectId = selectedForumSubjectData?.id ?: ""
            request.title = title
            request.content = content
            request.postType = type

            //分段的标题 处理
            val count = ll_piecewise?.childCount ?: 0
            // Non-empty section titles are joined with "+": titles "A", "", "B" build "A+B+",
            // which is trimmed to "A+B".
            if (count > 0) {
                var piecewiseTitle = StringBuilder()
                for (index in 0 until count) {
                    // Each child of ll_piecewise must hold an EditText with id ret_title,
                    // otherwise the cast throws.
                    val editText = ll_piecewise?.getChildAt(index)?.findViewById(R.id.ret_title) as EditText
                    val txtStr = editText.text.toString()
                    if (!TextUtils.isEmpty(txtStr)) {
                        piecewiseTitle.append(txtStr).append(forumPiecewiseTitleSeparator)
                    }
                }

                if (piecewiseTitle.isNotEmpty()) {
                    //去掉最后一个+号
                    if (piecewiseTitle.endsWith(forumPiecewiseTitleSeparator)) {
                        val str = piecewiseTitle.deleteCharAt(piecewiseTitle.length - 1).toString()
                        // The joined titles overwrite the title argument set above, so this step
                        // must come after it; if every section title is empty, the passed title
                        // stays.
                        request.piecewiseContent = str
                        request.title = str
                    }


                }
            }

            // Tag titles and ids are joined with commas in list order, e.g. titles x, y with ids
            // 1, 2 give "x,y" and "1,2"; a null or empty list leaves both fields unset.
            if (selectedTagList?.isNotEmpty() == true) {
                val sbLabel = StringBuilder()
                val sbLabelId = StringBuilder()
                for (i in 0 until selectedTagList.size) {
                    sbLabel.append(selectedTagList[i].title).append(",")
                    sbLabelId.append(selectedTagList[i].id).append(",")
                }
                // deleteCharAt drops the trailing comma; the list is non-empty here, so each
                // builder holds at least one comma.
                request.subjectLabel = sbLabel.deleteCharAt(sbLabel.length - 1).toString()
                request.labelIds = sbLabelId.deleteCharAt(sbLabelId.length - 1).toString()


                LogUtils.debug("---------------->" + request.subjectLabel + "--->" + request.labelIds)
            }

            //草稿发布时、状态为100 ，否则0
            request.auditStatus = if (isDraft) 100 else 0

            // Location fields stay unset without a POI; longitude and latitude are written as
            // decimal strings only when the POI has a point.
            if (poiItem != null) {
                request.location = poiItem.title
                val latLonPoint: LatLonPoint? = poiItem.latLonPoint
                if (latLonPoint != null) {
                    request.lng = latLonPoint.longitude.toString()
                    request.lat = latLonPoint.latitude.toString()
                }
            }

            request.linkPic = linkPic
            return request
        }

    }
}
