/*
 * Binds the view_live_banner_page layout, exposing a banner image, a card, a close image view and
 * a rounded text view as final fields under a ConstraintLayout root. Instances come from inflate,
 * which delegates to bind, or from bind on an existing tree; bind requires all four ids and
 * otherwise throws with the first missing one.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

public final class ViewLiveBannerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView bannerImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RoundTextView textView19;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ViewLiveBannerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView bannerImage, @NonNull CardView cardView, @NonNull ImageView close,
      @NonNull RoundTextView textView19) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.cardView = cardView;
    this.close = close;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveBannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached during inflation so that bind receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.view_live_banner_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveBannerPageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each step records its id before the lookup, so a break leaves the failing id for the message
    // built below.
    missingId: {
      // Lookups run in field order; banner_image is checked first, so if it and close were both
      // absent, only banner_image would be named.
      id = R.id.banner_image;
      ImageFilterView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.textView19;
      RoundTextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      return new ViewLiveBannerPageBinding((ConstraintLayout) rootView, bannerImage, cardView,
          close, textView19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
