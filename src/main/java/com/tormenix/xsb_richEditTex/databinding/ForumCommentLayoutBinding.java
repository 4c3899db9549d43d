/*
 * Holds typed references to the seventeen views of one comment row: the LinearLayout root plus
 * sixteen children, one of which is itself a nested binding over the author block. A caller gets
 * an instance in one of two ways. It can inflate the layout with inflate, which hands the new root
 * to bind, or it can call bind directly on a row view that already exists. bind resolves each
 * child by id in a fixed order and stops at the first absent one. The constructor is private and
 * reached only after every check passes, so no field of an instance is null.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.item.ImgTextLayout;

/** Typed view references for forum_comment_layout, one comment row. */
public final class ForumCommentLayoutBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it; bind's cast guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view but a second binding over the author sub-layout; its own fields reach the name
   * views inside it.
   */
  @NonNull
  public final ForumIncludeUserWithMedalsBinding flAuthor;

  @NonNull
  public final ImageView imgQuality;

  @NonNull
  public final ImgTextLayout itlZan;

  @NonNull
  public final ImageView ivForumComment;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llQuality;

  @NonNull
  public final TextView rtvMoreReply;

  @NonNull
  public final RecyclerView rvImgs;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvExperienceName;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralName;

  @NonNull
  public final View viewLine;

  /**
   * Private so that only bind can build an instance, after every lookup has succeeded; the
   * argument order must match the call at the end of bind.
   */
  private ForumCommentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ForumIncludeUserWithMedalsBinding flAuthor, @NonNull ImageView imgQuality, @NonNull ImgTextLayout itlZan, @NonNull ImageView ivForumComment, @NonNull ImageView ivHeader, @NonNull LinearLayout llQuality, @NonNull TextView rtvMoreReply, @NonNull RecyclerView rvImgs, @NonNull RecyclerView rvReply, @NonNull TextView tvContent, @NonNull TextView tvExperience, @NonNull TextView tvExperienceName, @NonNull TextView tvFrom, @NonNull TextView tvIntegral, @NonNull TextView tvIntegralName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flAuthor = flAuthor;
    this.imgQuality = imgQuality;
    this.itlZan = itlZan;
    this.ivForumComment = ivForumComment;
    this.ivHeader = ivHeader;
    this.llQuality = llQuality;
    this.rtvMoreReply = rtvMoreReply;
    this.rvImgs = rvImgs;
    this.rvReply = rvReply;
    this.tvContent = tvContent;
    this.tvExperience = tvExperience;
    this.tvExperienceName = tvExperienceName;
    this.tvFrom = tvFrom;
    this.tvIntegral = tvIntegral;
    this.tvIntegralName = tvIntegralName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ForumCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view itself, so the parent still supplies LayoutParams
    // during inflation; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.forum_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumCommentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and the block is
    // left early, id names the view that was missing. Views are checked in this order, and only
    // the first absent one is reported.
    missingId: {
      id = R.id.flAuthor;
      View flAuthor = rootView.findViewById(id);
      if (flAuthor == null) {
        break missingId;
      }
      // The nested bind runs at once and throws on its own if the author sub-layout lacks one of
      // its two views, with that inner id in the message rather than flAuthor.
      ForumIncludeUserWithMedalsBinding flAuthorBinding = ForumIncludeUserWithMedalsBinding.bind(flAuthor);

      id = R.id.imgQuality;
      ImageView imgQuality = rootView.findViewById(id);
      if (imgQuality == null) {
        break missingId;
      }

      id = R.id.itlZan;
      ImgTextLayout itlZan = rootView.findViewById(id);
      if (itlZan == null) {
        break missingId;
      }

      id = R.id.ivForumComment;
      ImageView ivForumComment = rootView.findViewById(id);
      if (ivForumComment == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llQuality;
      LinearLayout llQuality = rootView.findViewById(id);
      if (llQuality == null) {
        break missingId;
      }

      id = R.id.rtvMoreReply;
      TextView rtvMoreReply = rootView.findViewById(id);
      if (rtvMoreReply == null) {
        break missingId;
      }

      id = R.id.rvImgs;
      RecyclerView rvImgs = rootView.findViewById(id);
      if (rvImgs == null) {
        break missingId;
      }

      id = R.id.rvReply;
      RecyclerView rvReply = rootView.findViewById(id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      TextView tvExperience = rootView.findViewById(id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tvExperienceName;
      TextView tvExperienceName = rootView.findViewById(id);
      if (tvExperienceName == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvIntegralName;
      TextView tvIntegralName = rootView.findViewById(id);
      if (tvIntegralName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout, even when
      // every child was found.
      return new ForumCommentLayoutBinding((LinearLayout) rootView, flAuthorBinding, imgQuality, itlZan, ivForumComment, ivHeader, llQuality, rtvMoreReply, rvImgs, rvReply, tvContent, tvExperience, tvExperienceName, tvFrom, tvIntegral, tvIntegralName, viewLine);
    }
    // Example: if tvFrom is absent but everything before it exists, id still holds R.id.tvFrom
    // here. getResourceName gives a name of the form package:id/tvFrom, and the exception message
    // is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
