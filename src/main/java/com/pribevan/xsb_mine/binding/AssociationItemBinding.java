/*
 * Collects typed references to the views of the association item layout so callers can use them
 * without looking each one up. The inflate overloads inflate the layout without attaching it, add
 * it to a parent if asked, and pass the root to bind. bind finds each child by id in a fixed order
 * and hands them all to the private constructor. A binding exists only when every listed view was
 * found; otherwise bind throws before any object is built. The instance stores these references
 * and keeps no other state.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class AssociationItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows the ViewBinding root to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView civHeader;

    @NonNull
    public final NestedRecyclerView rcvImageComment;

    @NonNull
    public final NestedRecyclerView rcvParentImageComment;

    @NonNull
    public final LinearLayout rlvContent;

    @NonNull
    public final AlignCornerTextView rtvContent;

    @NonNull
    public final RoundTextView rtvOriginal;

    @NonNull
    public final RoundTextView rtvTime;

    @NonNull
    public final RoundTextView rtvUserName;

    @NonNull
    public final RoundTextView rtvUserNameDesc;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument.
     */
    private AssociationItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civHeader,
            @NonNull NestedRecyclerView rcvImageComment,
            @NonNull NestedRecyclerView rcvParentImageComment, @NonNull LinearLayout rlvContent,
            @NonNull AlignCornerTextView rtvContent, @NonNull RoundTextView rtvOriginal,
            @NonNull RoundTextView rtvTime, @NonNull RoundTextView rtvUserName,
            @NonNull RoundTextView rtvUserNameDesc) {
        this.rootView = rootView;
        this.civHeader = civHeader;
        this.rcvImageComment = rcvImageComment;
        this.rcvParentImageComment = rcvParentImageComment;
        this.rlvContent = rlvContent;
        this.rtvContent = rtvContent;
        this.rtvOriginal = rtvOriginal;
        this.rtvTime = rtvTime;
        this.rtvUserName = rtvUserName;
        this.rtvUserNameDesc = rtvUserNameDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssociationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssociationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the real parent with attach set to false lets the inflater build the root's
        // layout params from that parent, while attaching stays under the caller's flag. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.xsb_mine_item_association, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssociationItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block, leaving its id for the error message.
        int id;
        // Views are checked in this order, so when several are missing the exception names the
        // first one in the sequence, for example civ_header before rtv_time.
        missingId: {
            id = R.id.civ_header;
            CircleImageView civHeader = rootView.findViewById(id);
            if (civHeader == null) {
                break missingId;
            }

            id = R.id.rcv_image_comment;
            NestedRecyclerView rcvImageComment = rootView.findViewById(id);
            if (rcvImageComment == null) {
                break missingId;
            }

            id = R.id.rcv_parent_image_comment;
            NestedRecyclerView rcvParentImageComment = rootView.findViewById(id);
            if (rcvParentImageComment == null) {
                break missingId;
            }

            id = R.id.rlv_content;
            LinearLayout rlvContent = rootView.findViewById(id);
            if (rlvContent == null) {
                break missingId;
            }

            id = R.id.rtv_content;
            AlignCornerTextView rtvContent = rootView.findViewById(id);
            if (rtvContent == null) {
                break missingId;
            }

            id = R.id.rtv_original;
            RoundTextView rtvOriginal = rootView.findViewById(id);
            if (rtvOriginal == null) {
                break missingId;
            }

            id = R.id.rtv_time;
            RoundTextView rtvTime = rootView.findViewById(id);
            if (rtvTime == null) {
                break missingId;
            }

            id = R.id.rtv_userName;
            RoundTextView rtvUserName = rootView.findViewById(id);
            if (rtvUserName == null) {
                break missingId;
            }

            id = R.id.rtv_userName_desc;
            RoundTextView rtvUserNameDesc = rootView.findViewById(id);
            if (rtvUserNameDesc == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here without a check, so a root of another type
            // raises ClassCastException instead of the missing-view error.
            return new AssociationItemBinding((LinearLayout) rootView, civHeader,
                    rcvImageComment, rcvParentImageComment, rlvContent, rtvContent, rtvOriginal,
                    rtvTime, rtvUserName, rtvUserNameDesc);
        }
        // getResourceName gives the id's full package:type/entry name, so the message points to
        // the exact layout entry that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
