/*
 * Wraps a layout whose children are not exposed: the binding holds only the LinearLayout root,
 * reached through getRoot. bind does no id lookups, so it cannot fail on a missing child.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/** Typed view references for forum_layout_video_bottom_comment_extra (no child is read). */
public final class ForumLayoutVideoBottomCommentExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ForumLayoutVideoBottomCommentExtraBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutVideoBottomCommentExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutVideoBottomCommentExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.forum_layout_video_bottom_comment_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutVideoBottomCommentExtraBinding bind(@NonNull View rootView) {
    // The only failures are a null root, reported as NullPointerException with the message
    // rootView, and a root that is not a LinearLayout, which fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ForumLayoutVideoBottomCommentExtraBinding((LinearLayout) rootView);
  }
}
