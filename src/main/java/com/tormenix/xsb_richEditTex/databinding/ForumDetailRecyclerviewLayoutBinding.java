/*
 * Wraps a layout whose root is itself the comment list, so the binding has no children to look up
 * and both its fields point to the same XRecyclerView.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.xrecyclerview.XRecyclerView;

/** Typed view references for forum_detail_recyclerview_layout, whose root is the comment list. */
public final class ForumDetailRecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final XRecyclerView rootView;

  /**
   * Same object as rootView, exposed under the list's own id name.
   */
  @NonNull
  public final XRecyclerView xrvComment;

  private ForumDetailRecyclerviewLayoutBinding(@NonNull XRecyclerView rootView, @NonNull XRecyclerView xrvComment) {
    this.rootView = rootView;
    this.xrvComment = xrvComment;
  }

  @Override
  @NonNull
  public XRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_detail_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailRecyclerviewLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup this is the only check: a null root throws NullPointerException with
    // the message rootView, and a root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    XRecyclerView xrvComment = (XRecyclerView) rootView;
    return new ForumDetailRecyclerviewLayoutBinding((XRecyclerView) rootView, xrvComment);
  }
}
