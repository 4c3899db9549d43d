/*
 * Tests two companion helpers of RequestUtil: the login guard and the builder of the publish
 * request. The guard returns true when signed out, starting the login route for result from an
 * activity or fragment and nothing for any other object; signed in, it returns false and starts
 * nothing. The builder gets piecewise rows inflated from the real layout, a subject parsed with
 * Gson, two tags and a place, then is called again with every optional input null.
 */
package com.tormenix.xsb_richEditText.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.adapter.Host;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.request.PublishForumRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    @Test
    public void checkLoginAndToLoginJumpsOnlyWhenSignedOut() {
        XSBCoreApplication.getInstance().setAccount(null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once so it can start activities through its host.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();

        assertTrue(RequestUtil.Companion.checkLoginAndToLogin(activity, 106));
        assertEquals("/loginregister/login", shadowOf(activity).getNextStartedActivityForResult().intent.getData().getPath());
        // A fragment's start is recorded on its host activity's shadow, so the same shadow is
        // queried.
        assertTrue(RequestUtil.Companion.checkLoginAndToLogin(fragment, 106));
        assertEquals("/loginregister/login", shadowOf(activity).getNextStartedActivityForResult().intent.getData().getPath());
        // An object that is neither activity nor fragment still reports signed out, yet starts
        // nothing, as the null check shows.
        assertTrue(RequestUtil.Companion.checkLoginAndToLogin("neither", 106));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        Host.signIn();
        assertFalse(RequestUtil.Companion.checkLoginAndToLogin(activity, 106));
        assertFalse(RequestUtil.Companion.checkLoginAndToLogin(fragment, 106));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void getPublishRequestSkipsEmptyTitlePartsJoinsTagsAndMarksDrafts() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout rows = new LinearLayout(activity);
        // The empty middle row is dropped: "A", "", "B" become "A+B", which also serves as the
        // title.
        for (String part : new String[]{"A", "", "B"}) {
            View row = LayoutInflater.from(activity).inflate(R.layout.zre_layout_piecewise_titles_edit_text, rows, false);
            ((EditText) row.findViewById(R.id.ret_title)).setText(part);
            rows.addView(row);
        }
        // Only id and categoryId are given; Gson leaves the other fields unset.
        ForumSubjectData subject = new Gson().fromJson("{\"id\":\"12\",\"categoryId\":\"1\"}", ForumSubjectData.class);
        List<ForumTagData> tags = List.of(new ForumTagData("1", "101", true, 1, "12", "t1"),
                new ForumTagData("1", "102", true, 2, "12", "t2"));
        // true marks a draft, giving auditStatus 100; tag names and tag ids are each joined with
        // commas in list order.
        PublishForumRequest draft = RequestUtil.Companion.getPublishRequest("9", true, subject, tags, "plain", "<p>x</p>",
                new PoiItem("西湖", new LatLonPoint(30.25, 120.15)), rows, null, 1);
        assertEquals("A+B", draft.getPiecewiseContent());
        assertEquals("A+B", draft.getTitle());
        assertEquals("t1,t2", draft.getSubjectLabel());
        assertEquals("101,102", draft.getLabelIds());
        assertEquals(100, draft.getAuditStatus());
        assertEquals("12", draft.getSubjectId());
        assertEquals("西湖", draft.getLocation());
        assertEquals("30.25", draft.getLat());
        assertEquals("120.15", draft.getLng());

        // With draft false and every optional input null: status 0, title from the plain text,
        // subject and category ids as empty strings rather than null, and the remaining fields
        // null.
        PublishForumRequest post = RequestUtil.Companion.getPublishRequest(null, false, null, null, "plain", "<p>x</p>", null, null, null, 1);
        assertEquals(0, post.getAuditStatus());
        assertEquals("plain", post.getTitle());
        assertEquals("", post.getSubjectId());
        assertEquals("", post.getCategoryId());
        assertNull(post.getPiecewiseContent());
        assertNull(post.getLabelIds());
        assertNull(post.getLocation());
    }
}
