/*
 * Checks under Robolectric that three generated view bindings inflate their layouts and point
 * their fields at views inside the inflated tree. One started activity supplies the inflater and a
 * parent container. assertSame compares identity, so each assertion proves a field holds the very
 * view found in the hierarchy, not merely an equal one.
 */
package com.pribevan.xsb_mine.binding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void mineBindingsInflateTheirLayoutsWithEveryView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);

        // The three-argument inflate with attach true adds the root to parent, which is what makes
        // the parent check below hold; the one-argument calls further down attach nothing.
        AssociationItemBinding item = AssociationItemBinding.inflate(inflater, parent, true);
        assertSame(parent, item.getRoot().getParent());
        assertSame(item.rtvContent, item.rlvContent.findViewById(com.pribevan.xsb_mine.R.id.rtv_content));

        HeaderFragmentBinding header = HeaderFragmentBinding.inflate(inflater);
        assertSame(header.getRoot(), header.rlHeader);
        assertSame(header.ivAvatar.getParent(), header.flHeaderImg);

        NewSubmitBinding submit = NewSubmitBinding.inflate(inflater);
        assertSame(submit.getRoot(), submit.xsbViewTitle.getParent());
        assertSame(submit.llContact, submit.etPhone.getParent());
    }
}
