/*
 * Verifies under Robolectric that three forum view bindings inflate and keep references into the
 * inflated hierarchy, including bindings of included layouts, whose roots must sit inside the
 * expected outer container. assertSame checks identity, so a field bound to the wrong view or to a
 * detached copy fails.
 */
package com.tormenix.xsb_richEditTex.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumBindingsTest {

    @Test
    public void forumBindingsInflateTheirLayoutsWithEveryView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);

        // Inflated attached to parent so the root's parent can be checked; the other two bindings
        // are inflated without a parent.
        ForumDetailContentLayoutBinding content = ForumDetailContentLayoutBinding.inflate(inflater, parent, true);
        assertSame(parent, content.getRoot().getParent());
        assertSame(content.topContainer, content.includeUser.getRoot().getParent());
        assertSame(content.llComment, content.tvComment.getParent());

        IncludeLayoutForumTitleBinding title = IncludeLayoutForumTitleBinding.inflate(inflater);
        // flAuthor is itself a binding, and its root's parent being the title root shows the
        // included layout sits directly under it.
        assertSame(title.getRoot(), title.flAuthor.getRoot().getParent());

        FragmentForumVideoDetailBinding video = FragmentForumVideoDetailBinding.inflate(inflater);
        assertSame(video.videoContent, video.vpVideo.getParent());
        assertSame(video.llBottomComment, video.forumVideoBottom.getRoot().getParent());
    }
}
