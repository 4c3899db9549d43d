/*
 * Drives the forum publishing screen end to end under Robolectric against a local stub server
 * seeded from a JSON file, then asserts on what the server stored. Each test starts a fresh server
 * and points the network factory's base URL at it, so the screen's requests land there, and stops
 * it afterwards. Helpers open the screen with one string extra, reach the rich editor body and its
 * toolbar items by child index, and feed a picture back through the picker's result. The tests
 * cover posting, saving and reloading a draft, the back dialog, title focus and the signed-out
 * path.
 */
package com.tormenix.xsb_richEditText.activities;

import static com.pribevan.xsb_mine.adapter.Host.await;
import static com.pribevan.xsb_mine.adapter.Host.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.pribevan.stubs.server.StubServer;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.adapter.Host;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishImageTextForumActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server choose a free port, read back through port(); the base URL must
        // be set before any activity is built so every request reaches this server.
        server = StubServer.start(0, "stubs/server/seed.json");
        CreateTaskFactory.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The screen started with the extra, once its subject (or draft) has loaded. */
    private static PublishImageTextForumActivity open(String key, String value) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishImageTextForumActivity.class).putExtra(key, value);
        PublishImageTextForumActivity activity = Robolectric.buildActivity(PublishImageTextForumActivity.class, intent).setup().get();
        await(() -> activity.mToolbar != null);
        return activity;
    }

    private static AREditText body(Activity activity) {
        return activity.findViewById(R.id.arEditText);
    }

    /**
     * Items are addressed by position: the tests use 1 for bold, 3 for centring and 6 for the
     * image picker, so reordering the toolbar breaks them.
     */
    private static View tool(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.are_toolbar_container)).getChildAt(index);
    }

    /** A picture picked through the toolbar's image item, put at the end of the body; the pick's intent. */
    private static Intent insertPicture(Activity activity, String png) {
        // Moving the caret to the end first puts the image after the text, which is why the
        // expected HTML has the img paragraph after the text paragraph.
        body(activity).setSelection(body(activity).length());
        tool(activity, 6).performClick();
        // The click only records the picker intent on the shadow; receiveResult then hands back a
        // file Uri as if the user had chosen it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png))));
        return pick;
    }

    @Test
    public void publishesBoldTextWithTheUploadedImageAndTags() throws Exception {
        Host.signIn();
        // Subject 11 in the seed is a normal subject: the plain title row shows and the piecewise
        // title rows stay hidden.
        PublishImageTextForumActivity a = open(PublishImageTextForumActivity.Specially_Subject_id_key, "11");
        assertEquals("随手拍", a.tv_topic.getText().toString());
        assertEquals(View.VISIBLE, a.ll_publish_normal_title.getVisibility());
        assertEquals(View.GONE, a.ll_publish_subsection_title.getVisibility());
        assertEquals(10, ((ViewGroup) a.findViewById(R.id.are_toolbar_container)).getChildCount());
        assertEquals(View.VISIBLE, a.toolItem_Voice.getView(a).getVisibility());

        // Button rules traced here: empty, both are off; a title alone enables saving a draft;
        // next also needs body text.
        assertFalse(a.rtv_next.isEnabled() || a.rtv_save_draft.isEnabled());
        a.et_title.setText("西湖");
        assertTrue(!a.rtv_next.isEnabled() && a.rtv_save_draft.isEnabled());
        body(a).setText("你好世界");
        assertTrue(a.rtv_next.isEnabled() && a.rtv_save_draft.isEnabled());
        // Selecting the first two characters and pressing item 1 bolds them, giving the <b> span
        // in the posted content.
        body(a).setSelection(0, 2);
        tool(a, 1).performClick();
        String png = Host.png();
        Intent pick = insertPicture(a, png);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The tag dialog fills its rows asynchronously; the test waits for two rows and picks the
        // second, which the server records as label id 102 with its name as subjectLabel.
        click(a.tvSelectTag);
        TagSelectDialog tags = (TagSelectDialog) a.getSupportFragmentManager().findFragmentByTag("TagSelectDialog");
        ViewGroup rows = tags.requireView().findViewById(R.id.ll_tags);
        await(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(1));
        click(tags.requireView().findViewById(R.id.tv_confirm));
        assertEquals(View.GONE, a.tvSelectTag.getVisibility());
        assertEquals(1, a.rv_tags.getAdapter().getItemCount());

        // Publishing uploads the picture first: the stored file's key is the URL written into the
        // img tag, and its bytes must equal the local PNG.
        click(a.rtv_next);
        await(a::isFinishing);
        Map<String, String> post = server.forum.posts.get("1");
        String url = server.forum.files.keySet().iterator().next();
        assertArrayEquals(Files.readAllBytes(Paths.get(png)), server.forum.files.get(url));
        assertEquals("<p><b>你好</b>世界</p><p><img src=\"" + url + "\" data-forum-media-id=\"1\"></p><p></p>", post.get("content"));
        assertEquals("西湖", post.get("title"));
        // auditStatus 0 marks a published post; the draft tests expect 100.
        assertEquals("0", post.get("auditStatus"));
        assertEquals("102", post.get("labelIds"));
        assertEquals("美食", post.get("subjectLabel"));
        assertEquals("/forum/publishComplete", shadowOf(a).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void savesAPiecewiseDraftAndLoadsItBack() throws Exception {
        Host.signIn();
        // Subject 12 is piecewise: three title rows replace the single title, the first hinted
        // from the seed.
        PublishImageTextForumActivity a = open(PublishImageTextForumActivity.Specially_Subject_id_key, "12");
        assertEquals(View.VISIBLE, a.ll_publish_subsection_title.getVisibility());
        assertEquals(3, a.ll_piecewise.getChildCount());
        EditText first = a.ll_piecewise.getChildAt(0).findViewById(R.id.ret_title);
        assertEquals("投诉对象", first.getHint().toString());
        first.setText("公交");
        ((EditText) a.ll_piecewise.getChildAt(1).findViewById(R.id.ret_title)).setText("车少");
        body(a).setText("晚上车太少");
        insertPicture(a, Host.png());
        body(a).setSelection(0, 2);
        // Item 1 bolds the selection and item 3 centres the paragraph, producing the style
        // attribute in the saved HTML.
        tool(a, 1).performClick();
        tool(a, 3).performClick();
        // Next stays off because the third piecewise row is still empty, while a draft may already
        // be saved.
        assertTrue(!a.rtv_next.isEnabled() && a.rtv_save_draft.isEnabled());

        // Location is picked through a result carrying a PoiItem; its name shows on the button and
        // its coordinates are stored as strings.
        click(a.rtv_location);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("/forum/selectLocation", pick.getData().getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("intent_selected_poi", new PoiItem("西湖", new LatLonPoint(30.25, 120.15))));
        assertEquals("西湖", a.rtv_location.getText().toString());

        click(a.rtv_save_draft);
        await(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> draft = server.forum.posts.get("1");
        String url = server.forum.files.keySet().iterator().next();
        String html = "<p style=\"text-align:center;\"><b>晚上</b>车太少</p><p><img src=\"" + url + "\" data-forum-media-id=\"1\"></p><p></p>";
        assertEquals(html, draft.get("content"));
        assertEquals("100", draft.get("auditStatus"));
        // Filled piecewise rows are joined with '+'.
        assertEquals("公交+车少", draft.get("piecewiseContent"));
        assertEquals("30.25", draft.get("lat"));
        assertEquals("120.15", draft.get("lng"));

        // Opening with id 1 loads the saved draft back: rows, HTML body and location are restored,
        // and the save-draft button is hidden.
        PublishImageTextForumActivity b = open("id", "1");
        assertEquals("公交", ((EditText) b.ll_piecewise.getChildAt(0).findViewById(R.id.ret_title)).getText().toString());
        assertEquals("车少", ((EditText) b.ll_piecewise.getChildAt(1).findViewById(R.id.ret_title)).getText().toString());
        assertEquals(html, body(b).getHtml());
        assertEquals("西湖", b.rtv_location.getText().toString());
        assertEquals(View.GONE, b.rtv_save_draft.getVisibility());
        ((EditText) b.ll_piecewise.getChildAt(2).findViewById(R.id.ret_title)).setText("晚上");
        click(b.rtv_next);
        await(b::isFinishing);
        assertEquals(html, server.forum.posts.get("1").get("content")); // published, the picture keeps its media id
    }

    @Test
    public void backOffersToDiscardOrSaveOnceThereIsSomethingToSave() throws Exception {
        Host.signIn();
        // With nothing entered, back finishes the screen directly.
        PublishImageTextForumActivity empty = open(PublishImageTextForumActivity.Specially_Subject_id_key, "11");
        empty.onBackPressed();
        Host.idle();
        assertTrue(empty.isFinishing());

        // Choice 0 discards and choice 1 saves, so the server ends with a single post, titled from
        // the second run and marked as a draft with status 100.
        for (int choice = 0; choice < 2; choice++) {
            PublishImageTextForumActivity a = open(PublishImageTextForumActivity.Specially_Subject_id_key, "11");
            a.et_title.setText("草稿" + choice);
            a.onBackPressed();
            Host.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's item list comes from the news module's layout, read by id from that
            // module's R.
            ViewGroup items = dialog.findViewById(com.pribevan.xsb_news.R.id.ll_items);
            assertEquals("放弃发布", ((TextView) items.getChildAt(0)).getText().toString());
            assertEquals("保存到草稿箱", ((TextView) items.getChildAt(1)).getText().toString());
            click(items.getChildAt(choice));
            await(a::isFinishing);
        }
        assertEquals(1, server.forum.posts.size());
        assertEquals("草稿1", server.forum.posts.get("1").get("title"));
        assertEquals("100", server.forum.posts.get("1").get("auditStatus"));
    }

    @Test
    public void withoutSubjectOrDraft_theTitleTakesFocus() {
        Host.signIn();
        // Built without extras, so there is nothing to wait for; focus goes to the body first to
        // show the title can take it back.
        PublishImageTextForumActivity a = Robolectric.buildActivity(PublishImageTextForumActivity.class).setup().get();
        body(a).requestFocus();
        a.et_title.requestFocus();
        assertTrue(a.et_title.hasFocus());
    }

    @Test
    public void signedOutItOpensLoginAndClosesUnlessSignedInOnReturn() throws Exception {
        // Runs the signed-out flow twice: a cancelled login must finish the screen, a successful
        // one must keep it open.
        for (boolean signIn : new boolean[]{false, true}) {
            XSBCoreApplication.getInstance().setAccount(null);
            PublishImageTextForumActivity a = open(PublishImageTextForumActivity.Specially_Subject_id_key, "11");
            Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals("/loginregister/login", login.getData().getPath());
            // The account is set before the result is delivered so the screen finds a signed-in
            // user when it handles RESULT_OK.
            if (signIn) Host.signIn();
            shadowOf(a).receiveResult(login, signIn ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            assertEquals(!signIn, a.isFinishing());
        }
    }
}
