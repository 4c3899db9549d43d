/*
 * Binds an audio chat row: bind looks up the content and textView6 TextViews, in that order, under
 * a LinearLayout root. It returns a binding that holds all three, or throws if either view is
 * absent.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;

/**
 * Typed handles for an audio row of the live chat (item_live_room_chat_audio): the text and the
 * audio bubble.
 */
public final class ItemLiveRoomChatAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView textView6;

  private ItemLiveRoomChatAudioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.content = content;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ItemLiveRoomChatAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to this method so the inflater returns the row's own root, not parent;
   * passing attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemLiveRoomChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_chat_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomChatAudioBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in order and id keeps the last one tried. With content present but textView6
      // absent, id is R.id.textView6 and the message names textView6.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemLiveRoomChatAudioBinding((LinearLayout) rootView, content, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
