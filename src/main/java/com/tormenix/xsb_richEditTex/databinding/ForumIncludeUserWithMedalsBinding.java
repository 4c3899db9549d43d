/*
 * Binds the author block, a LinearLayout holding both a TextWithImageView and a plain TextView. It
 * is used on its own through inflate or bind, and it is also nested in ForumCommentLayoutBinding,
 * whose bind calls this bind on the flAuthor view. Both children must be present, or bind throws
 * naming the missing one.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.TextWithImageView;

/** Typed view references for forum_include_user_with_medals: the author's name, plain or with medals. */
public final class ForumIncludeUserWithMedalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextWithImageView textWithImageAuthor;

  @NonNull
  public final TextView tvAuthor;

  private ForumIncludeUserWithMedalsBinding(@NonNull LinearLayout rootView, @NonNull TextWithImageView textWithImageAuthor, @NonNull TextView tvAuthor) {
    this.rootView = rootView;
    this.textWithImageAuthor = textWithImageAuthor;
    this.tvAuthor = tvAuthor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumIncludeUserWithMedalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumIncludeUserWithMedalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_include_user_with_medals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumIncludeUserWithMedalsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When this runs from ForumCommentLayoutBinding.bind, an exception from here names
    // textWithImageAuthor or tvAuthor, not flAuthor, which points at the included sub-layout.
    missingId: {
      id = R.id.textWithImageAuthor;
      TextWithImageView textWithImageAuthor = rootView.findViewById(id);
      if (textWithImageAuthor == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      // The cast needs the author root to be a LinearLayout, so the flAuthor view of a comment row
      // must be one.
      return new ForumIncludeUserWithMedalsBinding((LinearLayout) rootView, textWithImageAuthor, tvAuthor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
