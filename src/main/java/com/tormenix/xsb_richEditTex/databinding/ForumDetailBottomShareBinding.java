/*
 * Gives typed access to the five share icons of the bottom share bar under one LinearLayout root.
 * inflate builds the layout and passes it to bind, and bind can also wrap a bar that is already
 * inflated. bind resolves each icon by id and throws if any is missing, so every field of a
 * returned instance is non-null.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/** Typed view references for forum_detail_bottom_share, the share buttons under a reporter post. */
public final class ForumDetailBottomShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShareDingDing;

  @NonNull
  public final ImageView imgShareMore;

  @NonNull
  public final ImageView imgShareQq;

  @NonNull
  public final ImageView imgShareWeChat;

  @NonNull
  public final ImageView imgShareWeChatFriend;

  private ForumDetailBottomShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgShareDingDing, @NonNull ImageView imgShareMore, @NonNull ImageView imgShareQq, @NonNull ImageView imgShareWeChat, @NonNull ImageView imgShareWeChatFriend) {
    this.rootView = rootView;
    this.imgShareDingDing = imgShareDingDing;
    this.imgShareMore = imgShareMore;
    this.imgShareQq = imgShareQq;
    this.imgShareWeChat = imgShareWeChat;
    this.imgShareWeChatFriend = imgShareWeChatFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes are dropped; the three-argument form keeps them
   * when a container is at hand.
   */
  @NonNull
  public static ForumDetailBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attaching is done by addView afterwards, so a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.forum_detail_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailBottomShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is assigned before each lookup so that, after a break, it identifies the first
    // missing icon; this order decides which one is reported when several are absent.
    missingId: {
      id = R.id.img_share_dingDing;
      ImageView imgShareDingDing = rootView.findViewById(id);
      if (imgShareDingDing == null) {
        break missingId;
      }

      id = R.id.img_share_more;
      ImageView imgShareMore = rootView.findViewById(id);
      if (imgShareMore == null) {
        break missingId;
      }

      id = R.id.img_share_qq;
      ImageView imgShareQq = rootView.findViewById(id);
      if (imgShareQq == null) {
        break missingId;
      }

      id = R.id.img_share_weChat;
      ImageView imgShareWeChat = rootView.findViewById(id);
      if (imgShareWeChat == null) {
        break missingId;
      }

      id = R.id.img_share_weChatFriend;
      ImageView imgShareWeChatFriend = rootView.findViewById(id);
      if (imgShareWeChatFriend == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast still throws if the root is not a
      // LinearLayout.
      return new ForumDetailBottomShareBinding((LinearLayout) rootView, imgShareDingDing, imgShareMore, imgShareQq, imgShareWeChat, imgShareWeChatFriend);
    }
    // getResourceName turns the int id into its package:id/name form for the message, e.g. ending
    // in id/img_share_qq when that icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
