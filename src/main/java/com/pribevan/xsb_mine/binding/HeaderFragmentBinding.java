/*
 * Binds the fragment header layout, whose root is a ConstraintLayout, to typed fields. inflate
 * creates the layout and delegates to bind. bind looks up seven children by id, stops at the first
 * one missing, and reuses the root itself as the header field. The finished object holds only
 * these references, so getRoot and rlHeader return the same view.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class HeaderFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flHeaderImg;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final NestedRecyclerView recyclerMedal;

    /**
     * Refers to the same object as rootView, so callers can use either name.
     */
    @NonNull
    public final ConstraintLayout rlHeader;

    @NonNull
    public final RoundTextView rtvHeaderVerifyTag;

    @NonNull
    public final RoundTextView rtvMsg;

    @NonNull
    public final RoundTextView rtvNickName;

    @NonNull
    public final RoundTextView rtvNickNameStatus;

    private HeaderFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHeaderImg,
            @NonNull CircleImageView ivAvatar, @NonNull NestedRecyclerView recyclerMedal, @NonNull ConstraintLayout rlHeader,
            @NonNull RoundTextView rtvHeaderVerifyTag, @NonNull RoundTextView rtvMsg,
            @NonNull RoundTextView rtvNickName, @NonNull RoundTextView rtvNickNameStatus) {
        // Takes views bind has already checked; rootView and rlHeader arrive as the same
        // ConstraintLayout.
        this.rootView = rootView;
        this.flHeaderImg = flHeaderImg;
        this.ivAvatar = ivAvatar;
        this.recyclerMedal = recyclerMedal;
        this.rlHeader = rlHeader;
        this.rtvHeaderVerifyTag = rtvHeaderVerifyTag;
        this.rtvMsg = rtvMsg;
        this.rtvNickName = rtvNickName;
        this.rtvNickNameStatus = rtvNickNameStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout type so callers need no cast.
        return rootView;
    }

    @NonNull
    public static HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that neither uses a parent nor attaches to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens separately and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.xsb_mine_layout_fragment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderFragmentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block, leaving its id for the error message.
        int id;
        // Lookups run in the listed order, and the header field needs no lookup, so its id can
        // never be the one reported as missing.
        missingId: {
            id = R.id.flHeaderImg;
            FrameLayout flHeaderImg = rootView.findViewById(id);
            if (flHeaderImg == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.recyclerMedal;
            NestedRecyclerView recyclerMedal = rootView.findViewById(id);
            if (recyclerMedal == null) {
                break missingId;
            }

            // The header layout is the root view itself.
            ConstraintLayout rlHeader = (ConstraintLayout) rootView;

            // The cast to ConstraintLayout comes before this lookup. A root of another type
            // therefore fails with ClassCastException even if views below are missing, while a
            // missing view above this point is still reported first.
            id = R.id.rtv_headerVerifyTag;
            RoundTextView rtvHeaderVerifyTag = rootView.findViewById(id);
            if (rtvHeaderVerifyTag == null) {
                break missingId;
            }

            id = R.id.rtv_msg;
            RoundTextView rtvMsg = rootView.findViewById(id);
            if (rtvMsg == null) {
                break missingId;
            }

            id = R.id.rtv_nickName;
            RoundTextView rtvNickName = rootView.findViewById(id);
            if (rtvNickName == null) {
                break missingId;
            }

            id = R.id.rtv_nickNameStatus;
            RoundTextView rtvNickNameStatus = rootView.findViewById(id);
            if (rtvNickNameStatus == null) {
                break missingId;
            }

            return new HeaderFragmentBinding((ConstraintLayout) rootView, flHeaderImg, ivAvatar,
                    recyclerMedal, rlHeader, rtvHeaderVerifyTag, rtvMsg, rtvNickName,
                    rtvNickNameStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
