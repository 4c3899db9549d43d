/*
 * Helpers shared by the adapter tests: each activity call builds a fresh started
 * AppCompatActivity, show and click finish their work by idling the main looper, and await polls a
 * condition under a time limit. png writes a small image file for loaders to read, and signIn
 * drives the login route end to end and returns the signed-in account id.
 */
package com.pribevan.xsb_mine.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.loginregister.LoginActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Shows adapters in a RecyclerView of a running activity; signs in through the login route. */
public final class Host {
    static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        AppCompatActivity activity = activity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The list becomes the content view so it is attached and measured; idling then runs the
        // layout pass that creates and binds the visible rows.
        activity.setContentView(list);
        idle();
        return list;
    }

    static BaseRecycleViewHolder row(RecyclerView list, int position) {
        // Null when the position has no laid-out row, e.g. past the visible area.
        return (BaseRecycleViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for Glide (or anything else) off the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after ten seconds; idling each 20 ms round delivers results posted back to the
        // main looper, and the final assertion fails the test if the condition never held.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    public static String png() throws Exception {
        File file = File.createTempFile("img", ".png");
        file.deleteOnExit();
        // A blank 8x8 RGB image is enough for a decoder to produce a bitmap; the file is removed
        // when the JVM exits.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** The login route opens the sign-in stand-in, which signs in and answers RESULT_OK. */
    public static String signIn() {
        Activity activity = activity();
        // Request code 7 makes the jump a request for a result, so the shadow records it among
        // activities started for result.
        JumpUtils.activityJump(activity, R.string.loginregister_login_path, 7);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The route must resolve to LoginActivity through the package manager.
        assertEquals(LoginActivity.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(XSBCoreApplication.getInstance().isLogin());
        // The returned id lets tests mark a bean as the signed-in user's own.
        return XSBCoreApplication.getInstance().getAccount().id;
    }
}
