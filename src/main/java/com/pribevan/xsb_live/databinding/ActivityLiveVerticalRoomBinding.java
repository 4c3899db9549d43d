/*
 * Binds the activity_live_vertical_room layout to typed, final fields, so activity code can reach
 * its views, and the views of three included sub-layouts, without repeated lookups. inflate
 * creates the view tree and always passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind checks every required id in a fixed order and builds the object only if
 * all are present; otherwise it throws with the name of the first missing id. Instances cannot
 * change after construction, so their references stay tied to the one view tree they were bound
 * from.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.InputView;
import com.pribevan.xsb_live.widget.likeView.LiveLikeView;

/**
 * Implementing ViewBinding lets generic code obtain the root through getRoot without knowing this
 * concrete type.
 */
public final class ActivityLiveVerticalRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierVideoImg;

  @NonNull
  public final ImageView bmHistory;

  @NonNull
  public final ImageView bmLike;

  @NonNull
  public final ImageView bmShare;

  @NonNull
  public final ImageView bmShoping;

  /**
   * Holds a nested binding rather than a view: bind finds the included layout's root by id and
   * binds it, so its children are reached as includeCountdown followed by that binding's fields.
   */
  @NonNull
  public final ActivityLiveRoomCountdownViewBinding includeCountdown;

  @NonNull
  public final ActivityLiveRoomTabViewBinding includeTabView;

  @NonNull
  public final ActivityLiveRoomTopViewBinding includeTop;

  @NonNull
  public final ImageView ivCoverImg;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageFilterView liveBg;

  @NonNull
  public final RoundTextView liveState;

  @NonNull
  public final LiveLikeView liveView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final BannerViewPager right1;

  @NonNull
  public final BannerViewPager right2;

  @NonNull
  public final BannerViewPager right3;

  @NonNull
  public final InputView sendMsg;

  /**
   * The Space fields are required like every other view, so deleting one of these ids from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final Space space6;

  @NonNull
  public final ImageView spaceFull;

  @NonNull
  public final RoundTextView summaryState;

  @NonNull
  public final RoundTextView tvLikeCount;

  @NonNull
  public final RoundTextView tvShareCount;

  @NonNull
  public final ImageView verticalCover;

  @NonNull
  public final VideoPlayerView videoPlayer;

  /**
   * A second VideoPlayerView under its own id; both players are bound together and both must exist
   * in the same tree.
   */
  @NonNull
  public final VideoPlayerView videoPlayerFull;

  @NonNull
  public final RoundTextView welcomeView;

  /**
   * Private so that only bind creates instances, and bind does so only after every lookup has
   * returned non-null; the parameters follow the field order and are stored as given.
   */
  private ActivityLiveVerticalRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierVideoImg, @NonNull ImageView bmHistory, @NonNull ImageView bmLike,
      @NonNull ImageView bmShare, @NonNull ImageView bmShoping,
      @NonNull ActivityLiveRoomCountdownViewBinding includeCountdown,
      @NonNull ActivityLiveRoomTabViewBinding includeTabView,
      @NonNull ActivityLiveRoomTopViewBinding includeTop, @NonNull ImageView ivCoverImg,
      @NonNull ImageView ivFullScreen, @NonNull ImageFilterView liveBg,
      @NonNull RoundTextView liveState, @NonNull LiveLikeView liveView,
      @NonNull LoadingView loadingView, @NonNull BannerViewPager right1,
      @NonNull BannerViewPager right2, @NonNull BannerViewPager right3,
      @NonNull InputView sendMsg, @NonNull Space space3, @NonNull Space space4,
      @NonNull Space space5, @NonNull Space space6, @NonNull ImageView spaceFull,
      @NonNull RoundTextView summaryState, @NonNull RoundTextView tvLikeCount,
      @NonNull RoundTextView tvShareCount, @NonNull ImageView verticalCover,
      @NonNull VideoPlayerView videoPlayer, @NonNull VideoPlayerView videoPlayerFull,
      @NonNull RoundTextView welcomeView) {
    this.rootView = rootView;
    this.barrierVideoImg = barrierVideoImg;
    this.bmHistory = bmHistory;
    this.bmLike = bmLike;
    this.bmShare = bmShare;
    this.bmShoping = bmShoping;
    this.includeCountdown = includeCountdown;
    this.includeTabView = includeTabView;
    this.includeTop = includeTop;
    this.ivCoverImg = ivCoverImg;
    this.ivFullScreen = ivFullScreen;
    this.liveBg = liveBg;
    this.liveState = liveState;
    this.liveView = liveView;
    this.loadingView = loadingView;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.sendMsg = sendMsg;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.space6 = space6;
    this.spaceFull = spaceFull;
    this.summaryState = summaryState;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
    this.verticalCover = verticalCover;
    this.videoPlayer = videoPlayer;
    this.videoPlayerFull = videoPlayerFull;
    this.welcomeView = welcomeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, so it is the root that inflate produced or that the
    // caller passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityLiveVerticalRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout parameters declared on the XML root are not resolved against
    // any container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVerticalRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root instead of the
    // parent, and that root is the view bind expects; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_live_vertical_room, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned root correct; calling with
      // attachToParent true and a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVerticalRoomBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The block ends in a return, so the code after it runs only when a lookup breaks out, and id
    // then still holds the id that failed.
    missingId: {
      // Ids are checked in this order, and the order decides what is reported: if both bm_like and
      // bm_share were absent, the message would name bm_like because the search stops at the first
      // failure.
      id = R.id.barrierVideoImg;
      Barrier barrierVideoImg = rootView.findViewById(id);
      if (barrierVideoImg == null) {
        break missingId;
      }

      id = R.id.bm_history;
      ImageView bmHistory = rootView.findViewById(id);
      if (bmHistory == null) {
        break missingId;
      }

      id = R.id.bm_like;
      ImageView bmLike = rootView.findViewById(id);
      if (bmLike == null) {
        break missingId;
      }

      id = R.id.bm_share;
      ImageView bmShare = rootView.findViewById(id);
      if (bmShare == null) {
        break missingId;
      }

      id = R.id.bm_shoping;
      ImageView bmShoping = rootView.findViewById(id);
      if (bmShoping == null) {
        break missingId;
      }

      id = R.id.includeCountdown;
      // Fetched as a plain View because the nested binding's bind takes the included root and does
      // its own typed lookups.
      View includeCountdown = rootView.findViewById(id);
      if (includeCountdown == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout throws from
      // that binding before any later lookup here is tried.
      ActivityLiveRoomCountdownViewBinding binding_includeCountdown = ActivityLiveRoomCountdownViewBinding.bind(includeCountdown);

      id = R.id.includeTabView;
      View includeTabView = rootView.findViewById(id);
      if (includeTabView == null) {
        break missingId;
      }
      ActivityLiveRoomTabViewBinding binding_includeTabView = ActivityLiveRoomTabViewBinding.bind(includeTabView);

      id = R.id.includeTop;
      View includeTop = rootView.findViewById(id);
      if (includeTop == null) {
        break missingId;
      }
      ActivityLiveRoomTopViewBinding binding_includeTop = ActivityLiveRoomTopViewBinding.bind(includeTop);

      id = R.id.ivCoverImg;
      ImageView ivCoverImg = rootView.findViewById(id);
      if (ivCoverImg == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = rootView.findViewById(id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.liveBg;
      ImageFilterView liveBg = rootView.findViewById(id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.liveState;
      RoundTextView liveState = rootView.findViewById(id);
      if (liveState == null) {
        break missingId;
      }

      id = R.id.liveView;
      LiveLikeView liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.right1;
      BannerViewPager right1 = rootView.findViewById(id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right2;
      BannerViewPager right2 = rootView.findViewById(id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right3;
      BannerViewPager right3 = rootView.findViewById(id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.sendMsg;
      InputView sendMsg = rootView.findViewById(id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = rootView.findViewById(id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = rootView.findViewById(id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space5;
      Space space5 = rootView.findViewById(id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.space6;
      Space space6 = rootView.findViewById(id);
      if (space6 == null) {
        break missingId;
      }

      id = R.id.spaceFull;
      ImageView spaceFull = rootView.findViewById(id);
      if (spaceFull == null) {
        break missingId;
      }

      id = R.id.summaryState;
      RoundTextView summaryState = rootView.findViewById(id);
      if (summaryState == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      RoundTextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      RoundTextView tvShareCount = rootView.findViewById(id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.verticalCover;
      ImageView verticalCover = rootView.findViewById(id);
      if (verticalCover == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerFull;
      VideoPlayerView videoPlayerFull = rootView.findViewById(id);
      if (videoPlayerFull == null) {
        break missingId;
      }

      id = R.id.welcomeView;
      RoundTextView welcomeView = rootView.findViewById(id);
      if (welcomeView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new ActivityLiveVerticalRoomBinding((ConstraintLayout) rootView, barrierVideoImg,
          bmHistory, bmLike, bmShare, bmShoping, binding_includeCountdown, binding_includeTabView,
          binding_includeTop, ivCoverImg, ivFullScreen, liveBg, liveState, liveView, loadingView,
          right1, right2, right3, sendMsg, space3, space4, space5, space6, spaceFull, summaryState,
          tvLikeCount, tvShareCount, verticalCover, videoPlayer, videoPlayerFull, welcomeView);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
