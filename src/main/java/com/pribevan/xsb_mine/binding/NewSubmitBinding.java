/*
 * Gathers the views of the new submission screen, with a RelativeLayout root, into one object of
 * typed fields. Callers either inflate the layout, optionally attaching it to a parent, or bind an
 * existing root. Both paths end in bind, which resolves eighteen ids in turn and stops at the
 * first absent one. Views are never looked up again after construction, so the final fields stay
 * tied to the views present when bind ran.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.RecycleViewInScrollView;

/**
 * Immutable after construction: every field is final and set exactly once, by the constructor.
 */
public final class NewSubmitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a plain View, so any view type carrying the category_divider id satisfies bind.
     */
    @NonNull
    public final View categoryDivider;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundEditTextView etContact;

    @NonNull
    public final RoundEditTextView etContent;

    @NonNull
    public final RoundEditTextView etLocation;

    @NonNull
    public final RoundEditTextView etPhone;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final LinearLayout llFeedBackNum;

    @NonNull
    public final LinearLayout llFeedClick;

    @NonNull
    public final RelativeLayout rlCategory;

    @NonNull
    public final RoundTextView rtvFeedBackNum;

    @NonNull
    public final RecycleViewInScrollView rvPhotos;

    /**
     * Typed as CircleImageView despite the tv_ prefix of its id, so callers treat it as an image
     * view.
     */
    @NonNull
    public final CircleImageView tvArraw;

    @NonNull
    public final RoundTextView tvCategory;

    @NonNull
    public final RoundTextView tvDelete;

    @NonNull
    public final RoundTextView tvWordsLeft;

    @NonNull
    public final RoundTextView tvWordsTotal;

    @NonNull
    public final TitleView xsbViewTitle;

    /**
     * Private; every argument comes from bind after its null check, so no field ends up null.
     */
    private NewSubmitBinding(@NonNull RelativeLayout rootView, @NonNull View categoryDivider,
            @NonNull View divider, @NonNull RoundEditTextView etContact,
            @NonNull RoundEditTextView etContent, @NonNull RoundEditTextView etLocation,
            @NonNull RoundEditTextView etPhone, @NonNull LinearLayout llContact,
            @NonNull LinearLayout llFeedBackNum, @NonNull LinearLayout llFeedClick,
            @NonNull RelativeLayout rlCategory, @NonNull RoundTextView rtvFeedBackNum,
            @NonNull RecycleViewInScrollView rvPhotos, @NonNull CircleImageView tvArraw,
            @NonNull RoundTextView tvCategory, @NonNull RoundTextView tvDelete,
            @NonNull RoundTextView tvWordsLeft, @NonNull RoundTextView tvWordsTotal,
            @NonNull TitleView xsbViewTitle) {
        this.rootView = rootView;
        this.categoryDivider = categoryDivider;
        this.divider = divider;
        this.etContact = etContact;
        this.etContent = etContent;
        this.etLocation = etLocation;
        this.etPhone = etPhone;
        this.llContact = llContact;
        this.llFeedBackNum = llFeedBackNum;
        this.llFeedClick = llFeedClick;
        this.rlCategory = rlCategory;
        this.rtvFeedBackNum = rtvFeedBackNum;
        this.rvPhotos = rvPhotos;
        this.tvArraw = tvArraw;
        this.tvCategory = tvCategory;
        this.tvDelete = tvDelete;
        this.tvWordsLeft = tvWordsLeft;
        this.tvWordsTotal = tvWordsTotal;
        this.xsbViewTitle = xsbViewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root as RelativeLayout, narrowing the View type declared by ViewBinding.
        return rootView;
    }

    @NonNull
    public static NewSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on here. The inflater uses parent only for layout params,
        // and the root joins parent through the addView below. If attachToParent is true and
        // parent is null, addView throws.
        View root = inflater.inflate(R.layout.xsb_mine_activity_new_submit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view is reported only after the root
        // has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static NewSubmitBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block, leaving its id for the error message.
        int id;
        // findViewById returns a generic type, so each assignment casts the found view. A view
        // with the right id but the wrong class throws ClassCastException rather than the
        // missing-view error.
        missingId: {
            id = R.id.category_divider;
            View categoryDivider = rootView.findViewById(id);
            if (categoryDivider == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.et_contact;
            RoundEditTextView etContact = rootView.findViewById(id);
            if (etContact == null) {
                break missingId;
            }

            id = R.id.et_content;
            RoundEditTextView etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_location;
            RoundEditTextView etLocation = rootView.findViewById(id);
            if (etLocation == null) {
                break missingId;
            }

            id = R.id.et_phone;
            RoundEditTextView etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.ll_contact;
            LinearLayout llContact = rootView.findViewById(id);
            if (llContact == null) {
                break missingId;
            }

            id = R.id.ll_feedBackNum;
            LinearLayout llFeedBackNum = rootView.findViewById(id);
            if (llFeedBackNum == null) {
                break missingId;
            }

            id = R.id.ll_feedClick;
            LinearLayout llFeedClick = rootView.findViewById(id);
            if (llFeedClick == null) {
                break missingId;
            }

            id = R.id.rl_category;
            RelativeLayout rlCategory = rootView.findViewById(id);
            if (rlCategory == null) {
                break missingId;
            }

            id = R.id.rtv_feedBackNum;
            RoundTextView rtvFeedBackNum = rootView.findViewById(id);
            if (rtvFeedBackNum == null) {
                break missingId;
            }

            id = R.id.rv_photos;
            RecycleViewInScrollView rvPhotos = rootView.findViewById(id);
            if (rvPhotos == null) {
                break missingId;
            }

            id = R.id.tv_arraw;
            CircleImageView tvArraw = rootView.findViewById(id);
            if (tvArraw == null) {
                break missingId;
            }

            id = R.id.tv_category;
            RoundTextView tvCategory = rootView.findViewById(id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            RoundTextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_words_left;
            RoundTextView tvWordsLeft = rootView.findViewById(id);
            if (tvWordsLeft == null) {
                break missingId;
            }

            id = R.id.tv_words_total;
            RoundTextView tvWordsTotal = rootView.findViewById(id);
            if (tvWordsTotal == null) {
                break missingId;
            }

            // The title view is looked up last, so it is reported missing only when every other
            // view was found.
            id = R.id.xsb_view_title;
            TitleView xsbViewTitle = rootView.findViewById(id);
            if (xsbViewTitle == null) {
                break missingId;
            }

            // The root is cast only after all eighteen lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new NewSubmitBinding((RelativeLayout) rootView, categoryDivider, divider,
                    etContact, etContent, etLocation, etPhone, llContact, llFeedBackNum,
                    llFeedClick, rlCategory, rtvFeedBackNum, rvPhotos, tvArraw, tvCategory,
                    tvDelete, tvWordsLeft, tvWordsTotal, xsbViewTitle);
        }
        // Reached only through a break, so id holds the value whose lookup returned null.
        // getResourceName turns it into a readable package-qualified name, such as the one for
        // tv_delete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
