/*
 * Holds typed references to the views of the fragment_forum_video_detail resource, whose root is a
 * FrameLayout. inflate creates the view tree and delegates to bind. bind finds each of the
 * twenty-two required children by ID, turns the two included sub-layouts, forumVideoBottom and
 * videoError, into their own bindings, and hands everything to the private constructor. Fields are
 * final and set once, so a binding keeps the views present at bind time, and views added or
 * replaced later are not picked up. A missing view makes bind throw with that view's resource name
 * rather than return a partial result.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.ForumVideoDetailMessageView;
import com.tormenix.xsb_richEditText.widget.MyLinearLayout;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.tablayout.ViewPagerTabLayout;

public final class FragmentForumVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImgTextLayout civCollection;

  @NonNull
  public final ImgTextLayout civShare;

  @NonNull
  public final ConstraintLayout clVideoParent;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ForumLayoutVideoBottomCommentExtraBinding forumVideoBottom;

  @NonNull
  public final ForumVideoDetailMessageView fvmMessage;

  @NonNull
  public final ImgTextLayout itlComment;

  @NonNull
  public final ImgTextLayout itlZan;

  @NonNull
  public final ImageView ivSliding;

  @NonNull
  public final MyLinearLayout llBottomComment;

  @NonNull
  public final LinearLayout llZanPingLunShare;

  @NonNull
  public final RoundTextView rtvAuditStatus;

  @NonNull
  public final RoundTextView rtvLocation;

  @NonNull
  public final RoundTextView rtvSubjectName;

  @NonNull
  public final RoundTextView tvTime;

  @NonNull
  public final ConstraintLayout videoContent;

  @NonNull
  public final LayoutVideoErrorBinding videoError;

  @NonNull
  public final View viewTextOpenMoreBg;

  @NonNull
  public final ViewPager vpCommentZan;

  @NonNull
  public final VideoPlayerView vpVideo;

  @NonNull
  public final View vrLayout;

  @NonNull
  public final ViewPagerTabLayout vtlVTab;

  private FragmentForumVideoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImgTextLayout civCollection, @NonNull ImgTextLayout civShare,
      @NonNull ConstraintLayout clVideoParent, @NonNull CoordinatorLayout coordinator,
      @NonNull ForumLayoutVideoBottomCommentExtraBinding forumVideoBottom,
      @NonNull ForumVideoDetailMessageView fvmMessage, @NonNull ImgTextLayout itlComment,
      @NonNull ImgTextLayout itlZan, @NonNull ImageView ivSliding,
      @NonNull MyLinearLayout llBottomComment, @NonNull LinearLayout llZanPingLunShare,
      @NonNull RoundTextView rtvAuditStatus, @NonNull RoundTextView rtvLocation,
      @NonNull RoundTextView rtvSubjectName, @NonNull RoundTextView tvTime,
      @NonNull ConstraintLayout videoContent, @NonNull LayoutVideoErrorBinding videoError,
      @NonNull View viewTextOpenMoreBg, @NonNull ViewPager vpCommentZan,
      @NonNull VideoPlayerView vpVideo, @NonNull View vrLayout,
      @NonNull ViewPagerTabLayout vtlVTab) {
    this.rootView = rootView;
    this.civCollection = civCollection;
    this.civShare = civShare;
    this.clVideoParent = clVideoParent;
    this.coordinator = coordinator;
    this.forumVideoBottom = forumVideoBottom;
    this.fvmMessage = fvmMessage;
    this.itlComment = itlComment;
    this.itlZan = itlZan;
    this.ivSliding = ivSliding;
    this.llBottomComment = llBottomComment;
    this.llZanPingLunShare = llZanPingLunShare;
    this.rtvAuditStatus = rtvAuditStatus;
    this.rtvLocation = rtvLocation;
    this.rtvSubjectName = rtvSubjectName;
    this.tvTime = tvTime;
    this.videoContent = videoContent;
    this.videoError = videoError;
    this.viewTextOpenMoreBg = viewTextOpenMoreBg;
    this.vpCommentZan = vpCommentZan;
    this.vpVideo = vpVideo;
    this.vrLayout = vrLayout;
    this.vtlVTab = vtlVTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // parameters; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters, and the addView
    // below does any attaching. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forum_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumVideoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so after any break it still holds the ID that was not
    // found. Lookups run in a fixed order, so the first missing view in that order is the one
    // reported.
    missingId: {
      id = R.id.civCollection;
      ImgTextLayout civCollection = rootView.findViewById(id);
      if (civCollection == null) {
        break missingId;
      }

      id = R.id.civShare;
      ImgTextLayout civShare = rootView.findViewById(id);
      if (civShare == null) {
        break missingId;
      }

      id = R.id.clVideoParent;
      ConstraintLayout clVideoParent = rootView.findViewById(id);
      if (clVideoParent == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.forumVideoBottom;
      // Looked up as a plain View because only the included layout's root is needed here; the
      // typed children come from the nested bind that follows.
      View forumVideoBottom = rootView.findViewById(id);
      if (forumVideoBottom == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required views and throws with its own
      // missing ID, so an error may name a view that is not a field of this class.
      ForumLayoutVideoBottomCommentExtraBinding forumVideoBottomBinding = ForumLayoutVideoBottomCommentExtraBinding.bind(forumVideoBottom);

      id = R.id.fvmMessage;
      ForumVideoDetailMessageView fvmMessage = rootView.findViewById(id);
      if (fvmMessage == null) {
        break missingId;
      }

      id = R.id.itlComment;
      ImgTextLayout itlComment = rootView.findViewById(id);
      if (itlComment == null) {
        break missingId;
      }

      id = R.id.itlZan;
      ImgTextLayout itlZan = rootView.findViewById(id);
      if (itlZan == null) {
        break missingId;
      }

      id = R.id.ivSliding;
      ImageView ivSliding = rootView.findViewById(id);
      if (ivSliding == null) {
        break missingId;
      }

      id = R.id.llBottomComment;
      MyLinearLayout llBottomComment = rootView.findViewById(id);
      if (llBottomComment == null) {
        break missingId;
      }

      id = R.id.llZanPingLunShare;
      LinearLayout llZanPingLunShare = rootView.findViewById(id);
      if (llZanPingLunShare == null) {
        break missingId;
      }

      id = R.id.rtvAuditStatus;
      RoundTextView rtvAuditStatus = rootView.findViewById(id);
      if (rtvAuditStatus == null) {
        break missingId;
      }

      id = R.id.rtvLocation;
      RoundTextView rtvLocation = rootView.findViewById(id);
      if (rtvLocation == null) {
        break missingId;
      }

      id = R.id.rtvSubjectName;
      RoundTextView rtvSubjectName = rootView.findViewById(id);
      if (rtvSubjectName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      RoundTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.videoContent;
      ConstraintLayout videoContent = rootView.findViewById(id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.videoError;
      View videoError = rootView.findViewById(id);
      if (videoError == null) {
        break missingId;
      }
      // Same pattern as forumVideoBottom: the found view becomes the root of a
      // LayoutVideoErrorBinding, which checks its own children.
      LayoutVideoErrorBinding videoErrorBinding = LayoutVideoErrorBinding.bind(videoError);

      id = R.id.viewTextOpenMoreBg;
      View viewTextOpenMoreBg = rootView.findViewById(id);
      if (viewTextOpenMoreBg == null) {
        break missingId;
      }

      id = R.id.vpCommentZan;
      ViewPager vpCommentZan = rootView.findViewById(id);
      if (vpCommentZan == null) {
        break missingId;
      }

      id = R.id.vpVideo;
      VideoPlayerView vpVideo = rootView.findViewById(id);
      if (vpVideo == null) {
        break missingId;
      }

      id = R.id.vrLayout;
      View vrLayout = rootView.findViewById(id);
      if (vrLayout == null) {
        break missingId;
      }

      id = R.id.vtlVTab;
      ViewPagerTabLayout vtlVTab = rootView.findViewById(id);
      if (vtlVTab == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded. The cast here is the only type check
      // made on the root view.
      return new FragmentForumVideoDetailBinding((FrameLayout) rootView, civCollection, civShare,
          clVideoParent, coordinator, forumVideoBottomBinding, fvmMessage, itlComment, itlZan,
          ivSliding, llBottomComment, llZanPingLunShare, rtvAuditStatus, rtvLocation, rtvSubjectName,
          tvTime, videoContent, videoErrorBinding, viewTextOpenMoreBg, vpCommentZan, vpVideo,
          vrLayout, vtlVTab);
    }
    // Converts the numeric ID to its resource name for the message; for example, a missing vtlVTab
    // gives a name ending in id/vtlVTab.
    String missingId = rootView.getResources().getResourceName(id);
    // bind signals the missing view by throwing, so inflate and bind never return a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
