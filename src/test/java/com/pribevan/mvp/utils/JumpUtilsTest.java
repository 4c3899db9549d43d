/*
 * Checks how JumpUtils and the application's router turn routes, links and extras into started
 * intents. Each check reads the next intent recorded by the Robolectric shadow of the application
 * or activity. An in-app path becomes an ACTION_VIEW intent on the app's own URI scheme, limited
 * to the app's package and carrying the given extras. A full web link is opened as given, a null
 * link starts nothing, and a request code starts an activity for result.
 */
package com.pribevan.mvp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next recorded intent, or null when none was started.
     */
    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void routesOpenInAppUriWithExtras_linksOpenAsTheyAre_emptyOpensNothing() {
        Bundle extras = new Bundle();
        extras.putString("id", "42");
        // The path is appended to the app's scheme and host, and the extras ride along. For a
        // missing key, getInt returns -1.
        JumpUtils.activityJump(app, "/NewsPicBrowseActivity", extras);
        Intent route = next();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("xsbnews://app/NewsPicBrowseActivity", route.getDataString());
        assertEquals(app.getPackageName(), route.getPackage());
        assertEquals("42", JumpUtils.getString("id", route));
        assertEquals(-1, JumpUtils.getInt("count", route));

        // Resolving a route from a string resource gives the same URI form.
        NewsApplication.getInstance().mxRouter(app, R.string.are_router_reply_list, extras);
        assertEquals("xsbnews://app/forum/replyList", next().getDataString());

        // Pair extras are put on the intent with their types, so count reads back as the int 3.
        JumpUtils.jump(app, R.string.are_router_reply_list, new Pair<>("count", 3));
        assertEquals(3, JumpUtils.getInt("count", next()));

        // A full URL keeps its query and gets no package, so any app able to handle it may open
        // it.
        JumpUtils.activityJump(app, "https://example.com/a?b=1");
        Intent link = next();
        assertEquals("https://example.com/a?b=1", link.getDataString());
        assertNull(link.getPackage());

        JumpUtils.activityJump(app, (String) null);
        assertNull(next());
    }

    @Test
    public void activityWithRequestCodeStartsForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A request code makes the jump start the activity for result. The test also expects
        // AppManager to report this activity as current.
        JumpUtils.activityJump(activity, R.string.loginregister_login_path, 5);
        assertEquals(5, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(activity, AppManager.getAppManager().currentActivity());
    }
}
