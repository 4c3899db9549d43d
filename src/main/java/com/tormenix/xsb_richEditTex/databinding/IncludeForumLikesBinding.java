/*
 * Binds a strip made of a LinearLayout root with two ImageViews, a RecyclerView and a TextView.
 * inflate builds the layout and calls bind, and bind can also be used on a view already in a
 * hierarchy. bind looks the four children up by id and throws on the first absent one, so every
 * field of an instance is non-null.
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

/** Typed view references for include_forum_likes, the like button and the row of likers. */
public final class IncludeForumLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvLikes;

  @NonNull
  public final TextView tvUmCount;

  private IncludeForumLikesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike, @NonNull ImageView ivMore, @NonNull RecyclerView rvLikes, @NonNull TextView tvUmCount) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.rvLikes = rvLikes;
    this.tvUmCount = tvUmCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeForumLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeForumLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens afterwards through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_forum_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeForumLikesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ivLike, ivMore, rvLikes, tvUmCount; id holds the one being checked,
    // so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rvLikes;
      RecyclerView rvLikes = rootView.findViewById(id);
      if (rvLikes == null) {
        break missingId;
      }

      id = R.id.tvUmCount;
      TextView tvUmCount = rootView.findViewById(id);
      if (tvUmCount == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new IncludeForumLikesBinding((LinearLayout) rootView, ivLike, ivMore, rvLikes, tvUmCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
