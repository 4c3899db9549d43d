/*
 * Holds typed references to the views of the include_layout_forum_title resource, whose root is a
 * ConstraintLayout; ForumDetailContentLayoutBinding obtains one through bind on its includeUser
 * view. bind finds each required child by ID and wraps the included flAuthor layout in its own
 * binding. When a view is missing, bind throws naming the first one instead of returning a partial
 * result.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;

public final class IncludeLayoutForumTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForumIncludeUserWithMedalsBinding flAuthor;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final RoundTextView tvAddNotice;

  @NonNull
  public final RoundTextView tvState;

  private IncludeLayoutForumTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForumIncludeUserWithMedalsBinding flAuthor, @NonNull ImageView imgReward,
      @NonNull CircleImageView ivHeader, @NonNull RoundTextView tvAddNotice,
      @NonNull RoundTextView tvState) {
    this.rootView = rootView;
    this.flAuthor = flAuthor;
    this.imgReward = imgReward;
    this.ivHeader = ivHeader;
    this.tvAddNotice = tvAddNotice;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_forum_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it identifies the missing view; for
    // example, a missing tv_state gives a message ending in id/tv_state.
    missingId: {
      id = R.id.flAuthor;
      View flAuthor = rootView.findViewById(id);
      if (flAuthor == null) {
        break missingId;
      }
      ForumIncludeUserWithMedalsBinding flAuthorBinding = ForumIncludeUserWithMedalsBinding.bind(flAuthor);

      id = R.id.imgReward;
      ImageView imgReward = rootView.findViewById(id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_add_notice;
      RoundTextView tvAddNotice = rootView.findViewById(id);
      if (tvAddNotice == null) {
        break missingId;
      }

      id = R.id.tv_state;
      RoundTextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, including when it is an included view
      // bound from another layout.
      return new IncludeLayoutForumTitleBinding((ConstraintLayout) rootView, flAuthorBinding,
          imgReward, ivHeader, tvAddNotice, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
