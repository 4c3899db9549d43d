/*
 * Binds the live room's top bar layout, whose root must be a FrameLayout. No child views are
 * looked up, so the binding only holds the root.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;

/**
 * The live room's top bar (activity_live_room_top_view).
 */
public final class ActivityLiveRoomTopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLiveRoomTopViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent's layout params but without attaching, so the layout's own root reaches
   * bind; attaching afterwards needs a non-null parent.
   */
  @NonNull
  public static ActivityLiveRoomTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_room_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomTopViewBinding bind(@NonNull View rootView) {
    // A null root throws here; any root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityLiveRoomTopViewBinding((FrameLayout) rootView);
  }
}
