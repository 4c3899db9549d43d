/*
 * Binds the live room's countdown layout, whose root must be a FrameLayout. It has no child views
 * with ids to look up, so binding just wraps the root.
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
 * The live room's countdown area (activity_live_room_countdown_view).
 */
public final class ActivityLiveRoomCountdownViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLiveRoomCountdownViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for its layout params but never lets the inflater attach, so bind gets
   * the layout's own root. Passing attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityLiveRoomCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_room_countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomCountdownViewBinding bind(@NonNull View rootView) {
    // Rejects a null root; a root that is not a FrameLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityLiveRoomCountdownViewBinding((FrameLayout) rootView);
  }
}
