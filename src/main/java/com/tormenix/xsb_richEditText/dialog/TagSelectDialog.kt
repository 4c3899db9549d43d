/*
 * Adds one CheckBox per tag of the subject when the tag list arrives from the backend. Boxes start
 * ticked when the tag's id is in the list given to setSelectedTagList. Each box writes its state
 * into its tag's isSelect, so confirm collects the ticked tags from the local list and dismisses.
 * Cancel reports and dismisses without collecting anything.
 */
package com.tormenix.xsb_richEditText.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest

/** Lists a subject's tags (from the backend) to tick; 确定 hands the ticked ones to the callback. */
class TagSelectDialog : DialogFragment() {
    interface TagSelectCallback {
        fun onCancel(tagSelectDialog: DialogFragment)
        fun onSelected(tagSelectDialog: DialogFragment, selectedList: MutableList<ForumTagData>)
    }

    private var subjectId: String? = null
    private var callback: TagSelectCallback? = null
    private var selectedTagList: List<ForumTagData>? = null

    /** The tags ticked when it opens. */
    fun setSelectedTagList(selectedTagList: List<ForumTagData>?) {
        this.selectedTagList = selectedTagList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.are_dialog_tag_select, container, false)
        val rows = view.findViewById<LinearLayout>(R.id.ll_tags)
        // Holds the tags as they were loaded. Confirm filters this list, so confirming before the
        // request answers passes an empty list.
        val tags = ArrayList<ForumTagData>()
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            callback?.onCancel(this)
            dismiss()
        }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            callback?.onSelected(this, tags.filterTo(ArrayList()) { it.isSelect })
            dismiss()
        }
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true)
            fun success(list: MutableList<ForumTagData>?) {
                // Tags are matched by id, not by object, so tags passed in come up ticked even
                // when they are different objects from the loaded ones.
                val chosen = selectedTagList.orEmpty().map { it.id }
                for (tag in list.orEmpty()) {
                    // isSelect on each loaded tag is overwritten, so its starting state comes only
                    // from the chosen ids.
                    tag.isSelect = tag.id in chosen
                    tags.add(tag)
                    rows.addView(CheckBox(rows.context).apply {
                        text = tag.title
                        isChecked = tag.isSelect
                        // The listener writes into the same tag object held in tags, so confirm
                        // sees every change without reading the boxes.
                        setOnCheckedChangeListener { _, checked -> tag.isSelect = checked }
                    })
                }
            }

            @MvpNetResult(isSuccess = false)
            fun fail(message: String?, code: Int) {
                // On failure no boxes are added, and confirm then returns an empty list.
                ToastUtils.showToast(rows.context, message)
            }
        }, NetApiInstance.netApi.getTagList(SubjectDetailRequest(subjectId)), 0)
        return view
    }

    companion object {
        fun newInstance(subjectId: String?, callback: TagSelectCallback): TagSelectDialog =
            TagSelectDialog().apply {
                this.subjectId = subjectId
                this.callback = callback
            }
    }
}
