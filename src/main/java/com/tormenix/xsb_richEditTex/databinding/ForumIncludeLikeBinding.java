/*
 * Binds the like block: a FrameLayout root holding one ImgTextLayout found by id. inflate creates
 * the layout and delegates to bind, which throws with the missing id's name if that view is
 * absent.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.item.ImgTextLayout;

/** Typed view references for forum_include_like, the large like button of a reporter post. */
public final class ForumIncludeLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImgTextLayout tvLike;

  private ForumIncludeLikeBinding(@NonNull FrameLayout rootView, @NonNull ImgTextLayout tvLike) {
    this.rootView = rootView;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ForumIncludeLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumIncludeLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; the view is attached afterwards with addView,
    // which throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.forum_include_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumIncludeLikeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvLike;
      ImgTextLayout tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails at this cast with
      // ClassCastException.
      return new ForumIncludeLikeBinding((FrameLayout) rootView, tvLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
