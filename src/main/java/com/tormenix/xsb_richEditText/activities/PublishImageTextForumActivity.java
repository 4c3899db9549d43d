/*
 * Builds and sends a forum post: a title (one field, or several section rows defined by the chosen
 * subject), a rich-text body, tags and a location, which can be published or saved as a draft.
 * initView reads the intent extras and starts two loads: getTagsList fetches the subject, and
 * getForumDetail fetches an existing post when an id was passed. Both loads end in
 * getSubjectSuccess, which rebuilds the toolbar, the title layout and the tag row. Publishing runs
 * in stages: doRequest uploads local voice clips, uploadImageVideos then uploads images and
 * videos, and each success rewrites a local path in html_needUpload into a remote URL.
 * uploadSuccess sends the final HTML. Text watchers on the title and body call topButtonControl,
 * which keeps the publish and draft buttons in step with what has been typed.
 */
package com.tormenix.xsb_richEditText.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.adapters.PublishTagAdapter;
import com.tormenix.xsb_richEditText.api.NetApiInstance;
import com.tormenix.xsb_richEditText.dialog.ProgressDialog;
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog;
import com.tormenix.xsb_richEditText.imp.IMediaUploadNewListenerImp;
import com.tormenix.xsb_richEditText.imp.SimpleTextWatcher;
import com.tormenix.xsb_richEditText.inner.Html;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.spans.AreVoiceImageSpan;
import com.tormenix.xsb_richEditText.strategies.ImageStrategy;
import com.tormenix.xsb_richEditText.strategies.VideoStrategy;
import com.tormenix.xsb_richEditText.strategies.imp.UploadImageStrategy;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Bold;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Emoji;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_FontColor;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Image;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Link;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Video;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Voice;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;
import com.tormenix.xsb_richEditText.utils.KeyboardUtils;
import com.tormenix.xsb_richEditText.utils.RequestUtil;
import com.tormenix.xsb_richEditText.utils.Util;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_media.IMediaUploadNewListener;
import com.pribevan.xsb_uploader_media.MediaUploader;
import com.pribevan.xsb_uploader_video.AudioUploaderNew;
import com.pribevan.xsb_uploader_video.IUploadAudioProgressListener;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * getLayoutId and initView override hooks of BaseActivity. Most of the screen's state is kept in
 * the fields below and shared between the click, network and upload callbacks.
 */
public class PublishImageTextForumActivity extends BaseActivity {

    public static final String save_draft_dialog_title = "是否保存到草稿箱";
    public static final String Specially_categoryId_key = "categoryId";
    /**
     * Extra key for the subject id, read from the starting intent in initView and from the topic
     * picker's result in onActivityResult.
     */
    public static final String Specially_Subject_id_key = "subjectId";
    public static final String Specially_Subject_type_key = "usePostType";
    /**
     * Request codes are matched by value in onActivityResult, which first passes every result to
     * the toolbar as well, so each code must stay distinct.
     */
    public static final int to_login_request = 106;
    public static final int select_topic_request = 105;
    public static final int select_location_request = 104;
    /**
     * Read as an int in initView. A value of 1, or -1 (which initView maps to 1), lets the user
     * pick another topic; any other value opens the tag dialog for the fixed subject instead.
     */
    public static final String Specially_Subject_canChange = "Specially_Subject_canChange";
    /**
     * Snapshot of the editor HTML taken in doRequest. Upload callbacks swap local paths inside it
     * for remote URLs before uploadSuccess sends it.
     */
    public String html_needUpload;
    /**
     * Currently chosen subject. While it is null, doRequest and onSelectTag return without doing
     * anything.
     */
    public ForumSubjectData selectedForumSubjectData;
    /**
     * Overwritten in initView from an integer resource. It is only used to build the character
     * counter text.
     */
    public int maxTitleCount = 100;
    public int videoLength = 600;
    public ARE_ToolbarDefault mToolbar;
    public boolean showVoicePanel = false;
    public int keyboardHeight;
    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;
    @BindView(R.id.rtv_location)
    TextView rtv_location;
    @BindView(R.id.ll_piecewise)
    LinearLayout ll_piecewise;
    @BindView(R.id.ll_publish_normal_title)
    View ll_publish_normal_title;
    @BindView(R.id.view_titleLine)
    View view_titleLine;
    @BindView(R.id.ll_publish_subsection_title)
    View ll_publish_subsection_title;
    @BindView(R.id.titleCount)
    TextView titleCount;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindView(R.id.tvSelectTag)
    View tvSelectTag;
    @BindView(R.id.rtv_next)
    TextView rtv_next;
    @BindView(R.id.rtv_save_draft)
    TextView rtv_save_draft;
    /**
     * Looked up with findViewById in initView rather than bound by annotation, so it stays null
     * until initView has run.
     */
    EditText et_title;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.img_back)
    View img_back;
    @BindView(R.id.line_ver)
    View line_ver;
    @BindView(R.id.flEditText)
    View flEditText;
    /**
     * Created afresh in doRequest only when local voice clips exist, and cancelled in onDestroy.
     */
    AudioUploaderNew audioUploader;
    String subjectId;
    String categoryId;
    int canChangeSubject;
    /**
     * Taken from the "id" extra. A non-empty value means an existing post is being edited:
     * getForumDetail loads it and the publish request carries it.
     */
    String draftId;
    /**
     * When this is 1, the draft button stays visible even while an existing post is being edited.
     */
    int has_DRAFT;
    /**
     * Selected location. It is passed back to the location picker so the picker can show the
     * current choice, and it is sent with the publish request.
     */
    PoiItem poiItem;
    /**
     * May be null. It is replaced by the draft's labels, by topic picker results and by tag dialog
     * selections, and initTag redraws the row after each change.
     */
    List<ForumTagData> selectedTagList;
    private BaseRecyclerAdapter tagAdapter;
    private AREditText mEditText;
    ProgressDialog progressDialog;
    MediaUploader mediaUploader;
    IARE_ToolItem toolItem_AlignmentLeft;
    ARE_ToolItem_Image toolItem_Image;
    ARE_ToolItem_Video toolItem_Video;
    ARE_ToolItem_Voice toolItem_Voice;
    /**
     * Totals for the progress text, counted in doRequest from the toolbar's image and video path
     * lists.
     */
    int uploadImageSize;
    int uploadVideoSize;
    /**
     * One-based progress counter. doRequest resets it to 1 and each finished image or video upload
     * raises it.
     */
    int currentUpload = 1;
    /**
     * Mirrors the body editor's focus, so a tap on its frame can tell whether focus must be
     * requested or only re-announced.
     */
    boolean mEditTextFocusable = false;
    private ImageStrategy imageStrategy = new UploadImageStrategy();
    private VideoStrategy mVideoStrategy = new VideoStrategy() {
        @Override
        public String uriToPath(Uri uri) {
            return null;
        }

        @Override
        public String pathToUrl(String path) {
            return null;
        }
    };

    @OnClick({R.id.img_back, R.id.rtv_next, R.id.rtv_location, R.id.rtv_save_draft, R.id.tv_topic, R.id.tvSelectTag})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            // The save prompt appears only while the draft button is both shown and enabled.
            // Otherwise, for example after typing nothing, back closes the screen at once.
            if (rtv_save_draft.getVisibility() == View.VISIBLE && rtv_save_draft.isEnabled()) {
                // The dialog callback calls onClick again with the draft button, so confirming
                // runs doRequest(true).
                RequestUtil.Companion.createSaveDialog(PublishImageTextForumActivity.this, v -> PublishImageTextForumActivity.this.onClick(rtv_save_draft));
            } else {
                finish();
            }
        } else if (id == R.id.tvSelectTag) {
            onSelectTag();
        } else if (id == R.id.rtv_location) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("intent_selected_poi", poiItem);
            // The picker's answer comes back through onActivityResult under
            // select_location_request.
            JumpUtils.activityJump(this, R.string.are_router_select_location, bundle, select_location_request);
        } else if (id == R.id.rtv_save_draft) {
            // true saves a draft and false publishes. Both do nothing while no subject is chosen.
            doRequest(true);
        } else if (id == R.id.rtv_next) {
            doRequest(false);
        } else if (id == R.id.tv_topic) {
            // When the subject is fixed, this opens the tag dialog for subjectId directly. Unlike
            // onSelectTag, it passes no preselected tags.
            if (canChangeSubject == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_select_type", 1);
                bundle.putBoolean("intent_select_type_is_choose", true);
                JumpUtils.activityJump(this, R.string.are_router_select_topic, bundle, select_topic_request);
            } else {
                TagSelectDialog dialog = TagSelectDialog.Companion.newInstance(subjectId, new TagSelectDialog.TagSelectCallback() {
                    @Override
                    public void onCancel(@NonNull DialogFragment tagSelectDialog) {
                    }

                    @Override
                    public void onSelected(@NonNull DialogFragment tagSelectDialog, @NonNull List<ForumTagData> selectedList) {
                        selectedTagList = selectedList;
                        initTag();
                    }
                });
                dialog.show(getSupportFragmentManager(), "TagSelectDialog");
            }
        }
    }

    /**
     * An empty id means a new post, and nothing is requested. A failed load, or a success with
     * null data, shows a toast and closes the screen.
     */
    public void getForumDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            showProgressDialog("正在获取详情...");
            CreateTaskFactory.createTask(new NetCallBack() {

                @MvpNetResult(isSuccess = false)
                public void fail(String message, int errorCode) {
                    disMissProgress();
                    ToastUtils.showLongToast(PublishImageTextForumActivity.this, message);
                    finish();
                }

                @MvpNetResult(isSuccess = true)
                public void success(ForumDetailData data) {
                    if (data != null) {
                        disMissProgress();
                        // The draft's labels replace any tags that were read from the intent.
                        selectedTagList = data.getLabelListVOS();
                        ForumSubjectData subjectDetailVO = data.getSubjectDetailVO();
                        // Saved section texts are copied into the subject so that
                        // getSubjectSuccess can fill them into the rebuilt rows.
                        if (subjectDetailVO != null && data.getPiecewiseContentArray() != null && data.getPiecewiseContentArray().size() > 0) {
                            subjectDetailVO.setPiecewiseTitlesTitle(data.getPiecewiseContentArrayList());
                        }
                        // Runs before fromHtml, so the toolbar, the media strategies and the body
                        // watcher are already attached when the body is filled. If the subject
                        // request from getTagsList also returns, each response rebuilds the screen
                        // and the later one decides what is shown.
                        getSubjectSuccess(subjectDetailVO);
                        // The single title field is filled only when the subject has no sections.
                        // Sectioned titles were already placed in the rows.
                        if (subjectDetailVO == null || !subjectDetailVO.isPiecewiseSubject()) {
                            String title = data.getTitle();
                            et_title.setText(title);
                            if (title != null) {
                                et_title.setSelection(title.length());
                            }
                        }
                        setTvAddress(data.getLocation());
                        mEditText.fromHtml(data.getContent());
                    } else {
                        fail("没有数据", -1);
                    }
                }

            }, NetApiInstance.INSTANCE.getNetApi().getPostDetail(new ForumIdRequest(id)), 0);
        }
    }

    /**
     * Stores the subject, which may be null, and rebuilds everything that depends on it. Voice is
     * shown when getAllowAudio returns 1, hidden for any other value, and left as added when the
     * value is null.
     */
    public void getSubjectSuccess(ForumSubjectData data) {
        this.selectedForumSubjectData = data;
        // initToolbar clears the old items and creates new ones, so repeated calls do not stack
        // toolbar buttons.
        initToolbar();

        if (selectedForumSubjectData != null && selectedForumSubjectData.getAllowAudio() != null) {
            if (toolItem_Voice != null) {
                toolItem_Voice.getView(this).setVisibility(selectedForumSubjectData.getAllowAudio() == 1 ? View.VISIBLE : View.GONE);
            }
        }
        boolean isPiecewise = selectedForumSubjectData != null && selectedForumSubjectData.isPiecewiseSubject();
        initTitleType(isPiecewise);
        initTvTopic();
        initTag();

        // Clears old rows first, so a second call does not duplicate them and a subject without
        // sections leaves the container empty.
        ll_piecewise.removeAllViews();
        if (isPiecewise) {
            // A null hint array gives zero rows.
            int length = data.getPiecewiseTitles() == null ? 0 : data.getPiecewiseTitles().length;
            for (int i = 0; i < length; i++) {
                // Inflated without attaching to the container, then added explicitly at the end of
                // the loop body.
                View row = LayoutInflater.from(this).inflate(R.layout.zre_layout_piecewise_titles_edit_text, ll_piecewise, false);
                RoundEditTextView ret_title = row.findViewById(R.id.ret_title);
                String hint = data.getPiecewiseTitles()[i];
                String text = null;
                // Saved texts may be fewer than the hints. With 3 hints and 2 saved texts, the
                // third row shows only its hint.
                if (data.getPiecewiseTitlesTitle() != null && i < data.getPiecewiseTitlesTitle().length) {
                    text = data.getPiecewiseTitlesTitle()[i];
                }
                ret_title.setHint(hint);

                if (text != null) {
                    ret_title.setText(text);
                    ret_title.setSelection(text.length());
                }
                ret_title.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each row re-evaluates all rows: the title counts as missing if any one
                        // of them is empty.
                        topButtonControl(isPiecewiseTitleEmpty(), mEditText.getText() == null || mEditText.getText().toString().isEmpty());
                    }
                });
                ll_piecewise.addView(row);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (mToolbar != null) {
            mToolbar.onActivityResult(requestCode, resultCode, intent);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == select_location_request) {
                PoiItem poiItem = null;
                if (intent != null) {
                    poiItem = intent.getParcelableExtra("intent_selected_poi");
                }
                this.poiItem = poiItem;
                // A missing or null place resets the label to the placeholder, which setTvAddress
                // renders in the unselected style.
                setTvAddress(poiItem != null ? poiItem.getTitle() : getString(R.string.forum_input_add_location_publish));
            } else if (requestCode == select_topic_request) {
                if (intent != null) {
                    // Tags from the previous subject are dropped before the new subject is read.
                    // An extra that is not a ForumSubjectData leaves the subject null.
                    selectedTagList = null;
                    subjectId = JumpUtils.getString(Specially_Subject_id_key, intent);
                    ForumSubjectData data = null;
                    Serializable select_topic = intent.getSerializableExtra("intent_select_topic");
                    if (select_topic instanceof ForumSubjectData) {
                        data = (ForumSubjectData) select_topic;
                    }
                    selectedForumSubjectData = data;
                    Serializable tag_data = intent.getSerializableExtra("intent_select_tag");
                    if (tag_data instanceof List) {
                        selectedTagList = (List<ForumTagData>) tag_data;
                    }
                    initTvTopic();
                    initTag();
                    // Re-reads the tag extra and requests the full subject by id. On success,
                    // getSubjectSuccess replaces the subject taken from the intent with the
                    // server's copy.
                    getTagsList(intent, subjectId);
                }
            }
        }

        // Checked whatever the result code is. If the user came back without logging in, the
        // screen closes.
        if (requestCode == to_login_request) {
            if (!XSBCoreApplication.getInstance().isLogin()) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mToolbar.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets the tags from the "intent_select_tag" extra, or to null when that extra is not a List.
     * An empty subject id sends no request.
     */
    private void getTagsList(Intent intent, String subjectId) {
        if (intent != null) {
            Serializable tag_data = intent.getSerializableExtra("intent_select_tag");
            if (tag_data instanceof List) {
                selectedTagList = (List<ForumTagData>) tag_data;
            } else {
                selectedTagList = null;
            }
        }
        if (!TextUtils.isEmpty(subjectId)) {
            CreateTaskFactory.createTask(new NetCallBack() {
                @MvpNetResult(isSuccess = true)
                public void success(ForumSubjectData data) {
                    getSubjectSuccess(data);
                }

                @MvpNetResult(isSuccess = false)
                public void fail(String errorMsg, int errorCode) {
                    // On failure the screen falls back to the single title field, and the topic
                    // label and tag row are refreshed from the current fields.
                    initTitleType(false);
                    initTvTopic();
                    initTag();
                }
            }, NetApiInstance.INSTANCE.getNetApi().getSubjectDetail(new SubjectDetailRequest(subjectId)), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the back button's click handler, so the same save-draft
        // prompt applies.
        img_back.performClick();
    }

    /**
     * The add-tag prompt is hidden while at least one tag is selected. A new adapter is built on
     * each call, and tapping any tag reopens the tag dialog.
     */
    public void initTag() {
        tvSelectTag.setVisibility(selectedTagList != null && selectedTagList.size() > 0 ? View.GONE : View.VISIBLE);
        tagAdapter = new PublishTagAdapter(selectedTagList, R.layout.forum_topic_selected_tag);
        rv_tags.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener<ForumTagData>() {
            @Override
            public void onItemClick(View view, ForumTagData data, int layoutPosition) {
                onSelectTag();
            }
        });
    }

    public void initTitleType(boolean usePiece) {
        // true shows the section rows and hides the single title and its divider line; false does
        // the opposite.
        ll_publish_normal_title.setVisibility(usePiece ? View.GONE : View.VISIBLE);
        view_titleLine.setVisibility(usePiece ? View.GONE : View.VISIBLE);
        ll_publish_subsection_title.setVisibility(usePiece ? View.VISIBLE : View.GONE);
    }

    public void initTvTopic() {
        if (selectedForumSubjectData != null) {
            tv_topic.setText(selectedForumSubjectData.getTitle());
        } else {
            tv_topic.setText("请选择话题");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rich_edit_activity_publish_forum;
    }

    @Override
    public void initView(IBasePresenter iBasePresenter) {
        draftId = JumpUtils.getString("id", getIntent());

        has_DRAFT = JumpUtils.getInt("has_DRAFT", getIntent());
        // The button is shown for a new post (empty id) or when has_DRAFT is 1. When it is hidden,
        // back closes the screen without asking.
        rtv_save_draft.setVisibility(TextUtils.isEmpty(draftId) || has_DRAFT == 1 ? View.VISIBLE : View.GONE);
        maxTitleCount = getResources().getInteger(R.integer.publish_forum_title_count);
        // The counter starts as, for example, 0/100; the title watcher added in initToolbar
        // updates it.
        titleCount.setText(String.format(Locale.CHINA, "0/%d", maxTitleCount));
        subjectId = JumpUtils.getString(Specially_Subject_id_key, getIntent());
        canChangeSubject = JumpUtils.getInt(Specially_Subject_canChange, getIntent());
        if (canChangeSubject == -1) {
            canChangeSubject = 1;
        }
        getTagsList(getIntent(), subjectId);

        et_title = findViewById(R.id.et_title);
        ARE_ToolbarDefault.showKeyboard(et_title);
        mEditText = findViewById(R.id.arEditText);

        // Focus on the title hides the toolbar. Focus on the body closes the emoji and voice
        // panels, shows the toolbar and opens the keyboard.
        et_title.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && mToolbar != null) {
                setToolBarShow(false);
            }
        });

        mEditText.setOnFocusChangeListener((arEditText, hasFocus) -> {
            mEditTextFocusable = hasFocus;
            LogUtils.debug("---------setOnFocusChangeListener-------->" + mEditTextFocusable);
            if (hasFocus) {
                if (mToolbar != null) {
                    mToolbar.openOrCloseEmojiPanel(false);
                    mToolbar.openOrCloseVoicePanel(false);
                    setToolBarShow(true);
                }
                Util.showKeyboard(arEditText);
            }
        });

        // If the body already has focus, requestFocus would not fire the listener again, so the
        // listener is called directly to bring back the toolbar and keyboard.
        flEditText.setOnClickListener(v -> {
            if (!mEditTextFocusable) {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
            } else {
                if (mEditText.getOnFocusChangeListener() != null) {
                    mEditText.getOnFocusChangeListener().onFocusChange(mEditText, true);
                }
            }
        });

        // Voice spans pass the outer type check too, but they are removed at once. Image and video
        // spans ask for confirmation first.
        mEditText.setSpanListener((span, relatedSpans) -> {
            if (span instanceof AreImageSpan || span instanceof AreVideoSpan) {
                if (span instanceof AreVoiceImageSpan) {
                    ((AreVoiceImageSpan) span).remove();
                } else {
                    Util.showConfirmDialog(this, v -> {
                        // Only the dialog's OK button deletes; other buttons leave the span in
                        // place.
                        if (v.getId() == R.id.rt_ok) {
                            Editable editable = mEditText.getEditableText();
                            String path;
                            if (span instanceof AreImageSpan) {
                                path = ((AreImageSpan) span).getSource();
                                mEditText.removeImgPath(path);
                            } else {
                                path = ((AreVideoSpan) span).getSource();
                                mEditText.removeVideoPath(path);
                            }
                            int start = editable.getSpanStart(span);
                            int end = editable.getSpanEnd(span);
                            try {
                                // Widens the range to take one newline on each side. For
                                // "a\n[img]\nb" with the span at 2..3, start becomes 1 and end
                                // becomes 4, so the deletion leaves "ab".
                                if (start > 0 && editable.charAt(start - 1) == '\n') {
                                    start = start - 1;
                                }
                                if (end > 0 && end < editable.length() && editable.charAt(end) == '\n') {
                                    end = end + 1;
                                }
                                editable.delete(start, end);
                            } catch (Exception e) {
                                if (relatedSpans != null && relatedSpans.length > 0) {
                                    if (relatedSpans[0] != null) {
                                        editable.removeSpan(relatedSpans[0]);
                                    }
                                    if (relatedSpans.length == 2 && relatedSpans[1] != null) {
                                        editable.removeSpan(relatedSpans[1]);
                                    }
                                }
                                editable.removeSpan(span);
                                try {
                                    if (editable.charAt(end) == '\n') {
                                        editable.delete(end, end + 1);
                                    }
                                } catch (Exception exception) {
                                }
                                try {
                                    // The leading newline is removed after the trailing one, so
                                    // the start index is still valid, because a deletion at or
                                    // after end does not shift earlier positions.
                                    if (editable.charAt(start - 1) == '\n') {
                                        editable.delete(start - 1, start);
                                    }
                                } catch (Exception exception) {
                                }
                            }
                        }
                    }, span instanceof AreImageSpan ? "确定删除图片?" : "确定删除视频?", null, null);
                }
            }

        });
        // If this opens the login screen, its result comes back under to_login_request.
        RequestUtil.Companion.checkLoginAndToLogin(PublishImageTextForumActivity.this, to_login_request);
        videoLength = SPUtil_MMKV.get().getInt("FORUM_VIDEO_LENGTH_KEY", 600);
        // Loads the post for editing only when an id was passed.
        getForumDetail(draftId);

        RequestUtil.Companion.getEmojiJson();
        KeyboardUtils.INSTANCE.setOnKeyboardListener(this, false, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean kbShow) {
                if (kbShow && mEditText != null && scrollView != null && mEditText.getLayout() != null) {
                    int selectionStart = mEditText.getSelectionStart();
                    Layout layout = mEditText.getLayout();

                    // This scrolls the caret's line top into view when the keyboard opens. y is
                    // the line's baseline plus its negative ascent, so for baseline 300 and ascent
                    // -40 it scrolls to 260. The layout is null before the first measure, and then
                    // nothing is scrolled.
                    int line = layout.getLineForOffset(selectionStart);
                    int baseline = layout.getLineBaseline(line);
                    int ascent = layout.getLineAscent(line);
                    int y = baseline + ascent;

                    // Scrolling by y minus the current offset moves the view to y; for example,
                    // with scrollY 100 and y 260 it scrolls by 160. The call is posted so it runs
                    // after the layout has changed for the keyboard.
                    scrollView.post(() -> scrollView.scrollBy(0, y - scrollView.getScrollY()));
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Called from getSubjectSuccess on each subject change. The image and video items created here
     * hold the media lists that doRequest later uploads.
     */
    private void initToolbar() {
        mToolbar = findViewById(R.id.areToolbar);
        mToolbar.removeContainerChild();
        // The toolbar stays hidden until the body gains focus.
        setToolBarShow(false);

        ARE_ToolItem_FontColor toolItem_FontColor = new ARE_ToolItem_FontColor();
        ARE_ToolItem_Bold toolItem_Bold = new ARE_ToolItem_Bold();
        toolItem_AlignmentLeft = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter toolItem_AlignmentCenter = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight toolItem_AlignmentRight = new ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_Emoji toolItem_Emoji = new ARE_ToolItem_Emoji(mToolbar);
        ARE_ToolItem_Link toolItem_Link = new ARE_ToolItem_Link();
        toolItem_Image = new ARE_ToolItem_Image();
        toolItem_Video = new ARE_ToolItem_Video();

        mToolbar.addToolbarItem(toolItem_FontColor);
        mToolbar.addToolbarItem(toolItem_Bold);
        mToolbar.addToolbarItem(toolItem_AlignmentLeft);
        mToolbar.addToolbarItem(toolItem_AlignmentCenter);
        mToolbar.addToolbarItem(toolItem_AlignmentRight);
        mToolbar.addToolbarItem(toolItem_Emoji);
        mToolbar.addToolbarItem(toolItem_Image);
        mToolbar.addToolbarItem(toolItem_Video);
        mToolbar.addToolbarItem(toolItem_Link);
        toolItem_Voice = new ARE_ToolItem_Voice(mToolbar);
        mToolbar.addToolbarItem(toolItem_Voice);

        // The editor needs the toolbar and both strategies before any media content is inserted.
        mEditText.setToolbar(mToolbar);
        mEditText.setImageStrategy(imageStrategy);
        mEditText.setVideoStrategy(mVideoStrategy);


        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isTitleEmpty;
                // While section rows are shown, the title check uses the rows instead of the
                // single field.
                if (ll_piecewise.getVisibility() == View.VISIBLE && ll_piecewise.getChildCount() > 0) {
                    isTitleEmpty = isPiecewiseTitleEmpty();
                } else {
                    isTitleEmpty = et_title.getText().toString().isEmpty();
                }
                topButtonControl(isTitleEmpty, s.length() == 0);
            }
        });

        et_title.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                topButtonControl(s.length() == 0, mEditText.getText() == null || mEditText.getText().toString().isEmpty());
                // For a title of 12 characters, the counter reads 12/100 with the default limit.
                titleCount.setText(String.format(Locale.CHINA, "%d/%d", s.length(), maxTitleCount));
            }
        });
        Util.setAdjustResize(this);
    }

    /**
     * Expects each row's first child to be its EditText. Returns true at the first empty row and
     * false when there are no rows.
     */
    public boolean isPiecewiseTitleEmpty() {
        boolean isTitleEmpty = false;
        for (int i = 0; i < ll_piecewise.getChildCount(); i++) {
            EditText editText = (EditText) ((ViewGroup) ll_piecewise.getChildAt(i)).getChildAt(0);
            if (TextUtils.isEmpty(editText.getText())) {
                isTitleEmpty = true;
                break;
            }
        }
        return isTitleEmpty;
    }

    /**
     * No title and no body disables both buttons; both present enables both. If only one is
     * present, only the draft button is enabled.
     */
    private void topButtonControl(boolean noTitle, boolean noBody) {
        if (noTitle && noBody) {
            rtv_next.setEnabled(false);
            rtv_save_draft.setEnabled(false);
        } else if (!noTitle && !noBody) {
            rtv_next.setEnabled(true);
            rtv_save_draft.setEnabled(true);
        } else {
            rtv_next.setEnabled(false);
            rtv_save_draft.setEnabled(true);
        }
    }

    /**
     * Does nothing without a subject. The current tags are passed as copies marked selected, so
     * changes in the dialog reach selectedTagList only through onSelected.
     */
    public void onSelectTag() {
        if (selectedForumSubjectData != null) {
            TagSelectDialog dialog = TagSelectDialog.Companion.newInstance(selectedForumSubjectData.getId(), new TagSelectDialog.TagSelectCallback() {
                @Override
                public void onCancel(@NonNull DialogFragment tagSelectDialog) {
                }

                @Override
                public void onSelected(@NonNull DialogFragment tagSelectDialog, @NonNull List<ForumTagData> selectedList) {
                    selectedTagList = selectedList;
                    initTag();
                }
            });
            if (selectedTagList != null) {
                ArrayList<ForumTagData> newList = new ArrayList<>();
                for (ForumTagData tag : selectedTagList) {
                    ForumTagData copy = new ForumTagData(tag.getCategoryId(), tag.getId(), tag.isUse(), tag.getSortNum(), tag.getSubjectId(), tag.getTitle());
                    copy.setSelect(true);
                    newList.add(copy);
                }
                dialog.setSelectedTagList(newList);
            }
            dialog.show(getSupportFragmentManager(), "TagSelectDialog");
        }
    }

    /**
     * Takes an HTML snapshot, opens the progress dialog, then uploads voice clips before images
     * and videos. uploadSuccess is reached only once the media uploads finish, or when cantUpload
     * reports -2000.
     */
    private void doRequest(boolean saveDraft) {
        if (selectedForumSubjectData == null) {
            return;
        }
        // A null path list counts as zero items.
        uploadImageSize = toolItem_Image.getImagePaths() == null ? 0 : toolItem_Image.getImagePaths().size();
        uploadVideoSize = toolItem_Video.getVideoPaths() == null ? 0 : toolItem_Video.getVideoPaths().size();

        html_needUpload = mEditText.getHtml();

        progressDialog = new ProgressDialog();
        currentUpload = 1;
        // With 2 images and 1 video, the dialog starts at progress 1 of 3.
        progressDialog.setLoadTextInit(Util.progressText(currentUpload, uploadImageSize + uploadVideoSize));
        progressDialog.show(getSupportFragmentManager(), "");

        LogUtils.debug("---doRequest---html--->" + html_needUpload);

        // Holds only clips whose path does not start with "http"; already uploaded clips are
        // skipped.
        ArrayList<Pair<String, Long>> list = getAllVoiceList();
        if (list != null && !list.isEmpty()) {
            audioUploader = new AudioUploaderNew();
            audioUploader.uploadList(list, new IUploadAudioProgressListener() {
                @Override
                public void onUploadAudioSingleResult(@NonNull SaveAudioResponse oldAudio, boolean success, @NonNull String msg, int successCount, boolean isCancel) {
                    if (success) {
                        // The path is matched with its surrounding quotes, so only an attribute
                        // value equal to the whole path is replaced.
                        html_needUpload = html_needUpload.replace("\"" + oldAudio.originalFilePath + "\"", "\"" + oldAudio.audio_url + "\"");
                    }
                }

                @Override
                public void onUploadAudioProgress(long progress, long max, boolean success, @Nullable String msg) {

                }

                @Override
                public void onUploadAudioFinish(@Nullable List<SaveAudioResponse> saveAudioSuccess, @Nullable List<SaveAudioResponse> saveAudioFail, boolean isActivityDestroy) {
                    // The finish callback continues to the image and video stage even if some
                    // clips failed; failed clips keep their local paths in the HTML.
                    uploadImageVideos(saveDraft);
                }
            }, 2);
        } else {
            uploadImageVideos(saveDraft);
        }
    }

    /**
     * Success callbacks rewrite html_needUpload and advance the progress text. successAll, or
     * cantUpload with code -2000, hands the rewritten HTML to uploadSuccess.
     */
    private void uploadImageVideos(boolean saveDraft) {
        doUploadMedias(toolItem_Image.getImagePaths(), toolItem_Video.getVideoPaths(), new IMediaUploadNewListenerImp() {
            @Override
            public void onUploadImageSingleResult(UploadFileResponse response, boolean success, String msg, int successCount) {
                LogUtils.debug("------Image---------->" + success + "---->" + response.getOriginalFilePath() + "--->" + response.imgUrl + "--->" + response.imgId + "--->" + msg);
                if (success) {
                    // A successful image upload swaps the quoted local path for the URL and adds
                    // the media id as a data-forum-media-id attribute.
                    html_needUpload = html_needUpload.replace("\"" + response.getOriginalFilePath() + "\"", "\"" + response.imgUrl + "\" data-forum-media-id=\"" + response.getId() + "\"");
                }
                // The counter starts at 1 and increments once per finished item, whether it
                // succeeded or failed, up to the total. With 2 images and 1 video it reads 1/3, 2/3,
                // 3/3 and stays at 3/3 after the last item.
                progressDialog.setLoadText(Util.progressText(Math.min(++currentUpload, uploadImageSize + uploadVideoSize), uploadImageSize + uploadVideoSize));
            }

            @Override
            public void onUploadVideoSingleResult(UploadedVideo response, boolean success, String msg, int successCount) {
                LogUtils.debug("---------video------->" + success + "---->" + response.originalFilePath + "--->" + response.videoUrl + "--->" + response.id + "--->" + msg);
                if (success) {
                    html_needUpload = html_needUpload.replaceFirst(response.originalFilePath, response.videoUrl)
                            .replace("\"" + response.originalFilePath + "\"", "\"" + response.videoUrl + "\" data-forum-media-id=\"" + response.id + "\" poster=\"" + response.cover + "\"");
                }
                progressDialog.setLoadText(Util.progressText(Math.min(++currentUpload, uploadImageSize + uploadVideoSize), uploadImageSize + uploadVideoSize));
            }

            @Override
            public void cantUpload(String message, int code) {
                // Only code -2000 still publishes the current HTML from this path. Any other code
                // shows the message and closes the progress dialog with no publish request.
                if (code == -2000) {
                    uploadSuccess(html_needUpload, saveDraft);
                } else {
                    ToastUtils.showToast(PublishImageTextForumActivity.this, message);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void successAll() {
                LogUtils.debug("----------全部结束---->");
                uploadSuccess(html_needUpload, saveDraft);
            }
        });
    }

    /**
     * A new uploader is created on each call, so onDestroy cancels only the most recent one.
     */
    private void doUploadMedias(List<String> imagePaths, List<String> videoPaths, IMediaUploadNewListener mediaUploadListener) {
        mediaUploader = new MediaUploader();
        mediaUploader.upload(imagePaths, videoPaths, mediaUploadListener, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearFocus();
    }

    /**
     * Acts only while showVoicePanel is true: it drops the body's focus and hides the keyboard.
     */
    public void clearFocus() {
        if (mEditText != null && showVoicePanel) {
            mEditText.clearFocus();
            Util.hideKeyboard(mEditText, this);
        }
    }

    /**
     * Returns an empty list, not null, when the body holds no local voice clips. Each pair holds a
     * clip's path and its duration.
     */
    public ArrayList<Pair<String, Long>> getAllVoiceList() {
        ArrayList<Pair<String, Long>> audioList = new ArrayList<>();
        for (AreVoiceImageSpan s : mEditText.getText().getSpans(0, mEditText.length(), AreVoiceImageSpan.class)) {
            if (!s.path.startsWith("http")) {
                audioList.add(new Pair<>(s.path, s.duration));
            }
        }
        return audioList;
    }

    /**
     * On success the dialog closes, and then either the publish-complete screen opens or a saved
     * toast appears; the screen finishes in both cases. On failure the screen stays open, so the
     * user can try again.
     */
    public void uploadSuccess(String html, boolean saveDraft) {
        LogUtils.debug("---uploadSuccess---html--->" + html);
        if (progressDialog != null) {
            progressDialog.setLoadText(Util.progressText(0, 0));
        }
        // The section row container is sent only while the sectioned title layout is visible;
        // otherwise null is passed and the single title text is used.
        RequestUtil.Companion.createPublishTask(new NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            public void success(BaseResponse data) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!saveDraft) {
                    JumpUtils.activityJump(PublishImageTextForumActivity.this, R.string.are_router_forum_publish_complete);
                } else {
                    ToastUtils.showToast(PublishImageTextForumActivity.this, "保存成功");
                }
                PublishImageTextForumActivity.this.finish();
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            public void fail(String errorMsg, int errorCode) {
                ToastUtils.showToast(PublishImageTextForumActivity.this, errorMsg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, RequestUtil.Companion.getPublishRequest(draftId, saveDraft, selectedForumSubjectData, selectedTagList, et_title.getText().toString(), html, poiItem, ll_publish_subsection_title.getVisibility() == View.VISIBLE ? ll_piecewise : null, null, 1));
    }

    public void setToolBarShow(boolean show) {
        mToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rtv_location.getLayoutParams();
        // The location label sits 60dp above the bottom while the toolbar is shown and 10dp above
        // it while the toolbar is hidden.
        params.bottomMargin = DensityUtil.dp2px(this, show ? 60f : 10f);
        rtv_location.setLayoutParams(params);
    }

    /**
     * An empty address shows the placeholder. The selected style is chosen by comparing the shown
     * text with the placeholder string, so any other text gets the dark color and the selected
     * icon.
     */
    public void setTvAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            address = getString(R.string.forum_input_add_location_publish);
        }
        rtv_location.setText(address);
        boolean select = !TextUtils.equals(address, getString(R.string.forum_input_add_location_publish));
        rtv_location.setTextColor(getResources().getColor(select ? R.color._222222 : R.color._9CA1A7));

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), select ? R.drawable.rich_edit_publish_forum_choose_location_select : R.drawable.rich_edit_publish_forum_choose_location_normal, null);
        if (drawable != null) {
            // The drawable is given bounds from its minimum size, which setCompoundDrawables needs
            // in order to draw it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rtv_location.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaUploader != null) {
            mediaUploader.cancel();
        }
        if (audioUploader != null) {
            audioUploader.cancel();
        }
        Html.context = null;
        Html.editText = null;
    }
}
