/*
 * A comment box built from a CommentDialogBean carried in its arguments. The bean's nickname picks
 * the hint, and its post and reply ids go with the trimmed text in the publish request. Sending
 * disables the button until the answer comes. A failure re-enables the button, toasts the message
 * and reports false. A success only reports true, so closing the box or re-enabling the button is
 * left to the caller's callback.
 */
package com.tormenix.xsb_richEditText.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.toast
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumDialogCommentWindowBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.CommentDialogBean
import com.tormenix.xsb_richEditText.request.PublishReplyRequest

/** The comment box: sends its text as a comment on the post or as a reply, then tells the callback. */
class CommentWindowDialog : DialogFragment() {
    /**
     * Set in onCreateView, so setSendState must not run before the view is created.
     */
    lateinit var binding: ForumDialogCommentWindowBinding
    private var callback: ((Boolean, CommentWindowDialog) -> Unit)? = null

    companion object {
        /**
         * The bean goes into the arguments bundle as a Serializable, and onCreateView reads it
         * back with getSerializable.
         */
        fun newInstance(bean: CommentDialogBean) = CommentWindowDialog().apply { arguments = bundleOf("bean" to bean) }
    }

    /** [callback] learns whether a send went through (true) or failed. */
    fun setCallback(callback: (Boolean, CommentWindowDialog) -> Unit): CommentWindowDialog {
        this.callback = callback
        return this
    }

    /** 0: ready to send; 1: sending (the send button waits for the answer). */
    fun setSendState(state: Int) {
        // Any state other than 0 disables the button, not only 1.
        binding.tvSend.isEnabled = state == 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ForumDialogCommentWindowBinding.inflate(inflater, container, false)
        val bean = requireArguments().getSerializable("bean") as CommentDialogBean
        // A null or empty nickname means a comment on the post. Otherwise the hint names the user
        // being replied to.
        binding.etInput.hint = if (bean.nickname.isNullOrEmpty()) getString(R.string.forum_comment_hint)
        else getString(R.string.forum_comment_reply_hint, bean.nickname)
        binding.tvSend.setOnClickListener { send(bean) }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun send(bean: CommentDialogBean) {
        val content = binding.etInput.text.toString().trim()
        // Input of only whitespace trims to empty and sends nothing, and the button stays enabled.
        if (content.isEmpty()) return
        setSendState(1)
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true)
            fun success(response: BaseResponse?) {
                callback?.invoke(true, this@CommentWindowDialog)
            }

            @MvpNetResult(isSuccess = false)
            fun fail(errorMsg: String?, code: Int?) {
                setSendState(0)
                // A null message skips the toast, but the failure is still reported.
                errorMsg?.toast()
                callback?.invoke(false, this@CommentWindowDialog)
            }
        }, NetApiInstance.netApi.publishReply(PublishReplyRequest(bean.postId, bean.replyId, bean.relationReplyId, content)), 0)
    }
}
