/*
 * Holds typed references to the views of the forum_detail_content_layout resource, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by ID, wraps included sub-layouts in their own binding classes, and
 * passes everything to the private constructor. Because the constructor is private, a binding can
 * only come from bind, and every field is final and non-null once set. If any required view is
 * absent, bind stops at the first one and throws instead of returning a partial binding.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseNativeWebView;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class ForumDetailContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForumDetailBottomShareBinding bottomShare;

  @NonNull
  public final ImageView imgRewardReporter;

  @NonNull
  public final IncludeForumLikesBinding includeLike;

  /**
   * Binding over the included view found under includeUser; its bind casts that view to
   * ConstraintLayout and checks its own children, so a failure there surfaces while this class is
   * binding.
   */
  @NonNull
  public final IncludeLayoutForumTitleBinding includeUser;

  @NonNull
  public final ForumIncludeLikeBinding likeContainer;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RoundTextView rtvReporter;

  @NonNull
  public final RoundTextView rtvReporterSubjectName;

  @NonNull
  public final RoundTextView rtvReporterTime;

  @NonNull
  public final RoundTextView rtvSubjectName;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RoundTextView tvAuthorFail;

  @NonNull
  public final RoundTextView tvComment;

  @NonNull
  public final RoundTextView tvFailReason;

  @NonNull
  public final RoundTextView tvLocation;

  @NonNull
  public final AlignCornerTextView tvTitle;

  @NonNull
  public final View viewCommentLine;

  @NonNull
  public final BaseNativeWebView webView;

  private ForumDetailContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ForumDetailBottomShareBinding bottomShare, @NonNull ImageView imgRewardReporter,
      @NonNull IncludeForumLikesBinding includeLike, @NonNull IncludeLayoutForumTitleBinding includeUser,
      @NonNull ForumIncludeLikeBinding likeContainer, @NonNull LinearLayout llComment,
      @NonNull RoundTextView rtvReporter, @NonNull RoundTextView rtvReporterSubjectName,
      @NonNull RoundTextView rtvReporterTime, @NonNull RoundTextView rtvSubjectName,
      @NonNull LinearLayout topContainer, @NonNull RoundTextView tvAuthorFail,
      @NonNull RoundTextView tvComment, @NonNull RoundTextView tvFailReason,
      @NonNull RoundTextView tvLocation, @NonNull AlignCornerTextView tvTitle,
      @NonNull View viewCommentLine, @NonNull BaseNativeWebView webView) {
    this.rootView = rootView;
    this.bottomShare = bottomShare;
    this.imgRewardReporter = imgRewardReporter;
    this.includeLike = includeLike;
    this.includeUser = includeUser;
    this.likeContainer = likeContainer;
    this.llComment = llComment;
    this.rtvReporter = rtvReporter;
    this.rtvReporterSubjectName = rtvReporterSubjectName;
    this.rtvReporterTime = rtvReporterTime;
    this.rtvSubjectName = rtvSubjectName;
    this.topContainer = topContainer;
    this.tvAuthorFail = tvAuthorFail;
    this.tvComment = tvComment;
    this.tvFailReason = tvFailReason;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.viewCommentLine = viewCommentLine;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached to anything and gets no layout parameters from a
    // container; the caller must add getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent is used only to produce layout parameters
    // and the single addView below does any attaching. Passing attachToParent true with a null
    // parent therefore fails at that call with a NullPointerException.
    View root = inflater.inflate(R.layout.forum_detail_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailContentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id naming the view that was not found. The checks run in a fixed order, and only the
    // first missing view is reported.
    missingId: {
      id = R.id.bottomShare;
      View bottomShare = rootView.findViewById(id);
      if (bottomShare == null) {
        break missingId;
      }
      // The nested bind may itself throw if the included layout lacks one of its own required
      // views, and it then reports that inner ID instead.
      ForumDetailBottomShareBinding bottomShareBinding = ForumDetailBottomShareBinding.bind(bottomShare);

      id = R.id.imgRewardReporter;
      ImageView imgRewardReporter = rootView.findViewById(id);
      if (imgRewardReporter == null) {
        break missingId;
      }

      id = R.id.includeLike;
      View includeLike = rootView.findViewById(id);
      if (includeLike == null) {
        break missingId;
      }
      IncludeForumLikesBinding includeLikeBinding = IncludeForumLikesBinding.bind(includeLike);

      id = R.id.includeUser;
      View includeUser = rootView.findViewById(id);
      if (includeUser == null) {
        break missingId;
      }
      IncludeLayoutForumTitleBinding includeUserBinding = IncludeLayoutForumTitleBinding.bind(includeUser);

      id = R.id.likeContainer;
      View likeContainer = rootView.findViewById(id);
      if (likeContainer == null) {
        break missingId;
      }
      ForumIncludeLikeBinding likeContainerBinding = ForumIncludeLikeBinding.bind(likeContainer);

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.rtvReporter;
      RoundTextView rtvReporter = rootView.findViewById(id);
      if (rtvReporter == null) {
        break missingId;
      }

      id = R.id.rtvReporterSubjectName;
      RoundTextView rtvReporterSubjectName = rootView.findViewById(id);
      if (rtvReporterSubjectName == null) {
        break missingId;
      }

      id = R.id.rtvReporterTime;
      RoundTextView rtvReporterTime = rootView.findViewById(id);
      if (rtvReporterTime == null) {
        break missingId;
      }

      id = R.id.rtvSubjectName;
      RoundTextView rtvSubjectName = rootView.findViewById(id);
      if (rtvSubjectName == null) {
        break missingId;
      }

      // The root becomes topContainer without a lookup, so this cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      LinearLayout topContainer = (LinearLayout) rootView;

      id = R.id.tv_author_fail;
      RoundTextView tvAuthorFail = rootView.findViewById(id);
      if (tvAuthorFail == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RoundTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      RoundTextView tvFailReason = rootView.findViewById(id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_location;
      RoundTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AlignCornerTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewCommentLine;
      View viewCommentLine = rootView.findViewById(id);
      if (viewCommentLine == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseNativeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all constructor arguments are
      // non-null.
      return new ForumDetailContentLayoutBinding((LinearLayout) rootView, bottomShareBinding,
          imgRewardReporter, includeLikeBinding, includeUserBinding, likeContainerBinding,
          llComment, rtvReporter, rtvReporterSubjectName, rtvReporterTime, rtvSubjectName,
          topContainer, tvAuthorFail, tvComment, tvFailReason, tvLocation, tvTitle,
          viewCommentLine, webView);
    }
    // Turns the numeric ID into its full resource name for the message; for example, a missing
    // tv_title gives a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
