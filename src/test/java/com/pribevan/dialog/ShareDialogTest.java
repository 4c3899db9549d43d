/*
 * Checks ShareDialog under Robolectric. The checks cover its two item grids, loading share cards
 * into web views, how choosing a card swaps the bottom grid, saving a card snapshot to the
 * gallery, retrying a save after permission request 700, saving a preset image, and destroying the
 * web views on dismissal. open passes comma-separated URL lists to showCard and showCardNew and
 * shows the dialog. Saves are counted as content-resolver inserts. Most dialog work is posted to
 * the main looper, so the helpers idle it before anything is asserted.
 */
package com.pribevan.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog.GridItem;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    /**
     * JUnit creates a new test instance for every test, so each test gets a fresh, fully set-up
     * activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private ShareDialog open(String card, String cardLast) {
        ShareDialog dialog = new ShareDialog(activity);
        NewsDetailBean bean = new NewsDetailBean();
        bean.doc_title = "标题";
        // A null list skips that card. The tests expect only the first URL of each list to load.
        if (card != null) dialog.showCard(card, bean);
        if (cardLast != null) dialog.showCardNew(cardLast, bean);
        dialog.show();
        idle();
        return dialog;
    }

    /**
     * findViewHolderForAdapterPosition finds only items that are laid out, which is why open idles
     * after show.
     */
    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Each image saved to the gallery shows up as one insert on the shadow content resolver.
     */
    private int saved() {
        return shadowOf(activity.getContentResolver()).getInsertStatements().size();
    }

    @Test
    public void grids_showItems_andReportClicksWithTheDialog() {
        ShareDialog dialog = open(null, null);
        List<Object[]> clicks = new ArrayList<>();
        // Both listeners append to the same list, so clicks keep their order across the two grids.
        // Each entry records the item, its position and the dialog that reported it.
        dialog.setTopOnItemClickListener((v, item, position, d) -> clicks.add(new Object[]{item, position, d}));
        dialog.setBottomOnItemClickListener((v, item, position, d) -> clicks.add(new Object[]{item, position, d}));
        List<GridItem> top = Arrays.asList(XSBBottomGridDialog.createItem(R.mipmap.app_share_save_icon, "微信"),
                XSBBottomGridDialog.createItem(R.mipmap.app_share_save_icon, "QQ"));
        dialog.setTopData(top);
        dialog.setBottomData(Arrays.asList(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, "复制链接")));
        idle();

        // With no card given, the card area stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_shareCard).getVisibility());
        RecyclerView topList = dialog.getTopRecyclerView();
        assertEquals(2, topList.getChildCount());
        TextView label = topList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rtv_itemLayout_title);
        assertEquals("QQ", label.getText().toString());
        click(topList, 1);
        click(dialog.getBottomRecyclerView(), 0);
        assertSame(top.get(1), clicks.get(0)[0]);
        assertEquals(1, clicks.get(0)[1]);
        assertSame(dialog, clicks.get(0)[2]);
        assertEquals("复制链接", ((GridItem) clicks.get(1)[0]).label);
        assertSame(dialog, clicks.get(1)[2]);
    }

    @Test
    public void card_loadsInWebCard_snapshotOnlyAtFullProgressWithoutError() {
        // Port 1 is unreachable, so loading is driven by calling the shadow's clients by hand. The
        // card's title is taken from the bean.
        ShareDialog dialog = open("http://127.0.0.1:1/card?id=1,http://127.0.0.1:1/other", null);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_shareCard).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_cardLast).getVisibility());
        assertEquals("标题", ((TextView) dialog.findViewById(R.id.tv_shareLinkTypeTitle)).getText().toString());
        assertEquals("来自新闻", ((TextView) dialog.findViewById(R.id.tv_shareLinkTypeFrom)).getText().toString());
        assertEquals("http://127.0.0.1:1/card?id=1", shadowOf(dialog.webCard).getLastLoadedUrl());
        assertNotNull(shadowOf(dialog.webCard).getJavascriptInterface("shareCard"));

        // Progress below 100 does not count as finished, and 100 does. A new page start clears the
        // flag, and after an error even 100 leaves it cleared.
        shadowOf(dialog.webCard).getWebChromeClient().onProgressChanged(dialog.webCard, 60);
        assertFalse(dialog.isLoadCardFinish);
        shadowOf(dialog.webCard).getWebChromeClient().onProgressChanged(dialog.webCard, 100);
        assertTrue(dialog.isLoadCardFinish);

        shadowOf(dialog.webCard).getWebViewClient().onPageStarted(dialog.webCard, "http://127.0.0.1:1/card?id=1", null);
        assertFalse(dialog.isLoadCardFinish);
        shadowOf(dialog.webCard).getWebViewClient().onReceivedError(dialog.webCard, -2, "unreachable", "http://127.0.0.1:1/card?id=1");
        shadowOf(dialog.webCard).getWebChromeClient().onProgressChanged(dialog.webCard, 100);
        assertFalse(dialog.isLoadCardFinish);
    }

    @Test
    public void choosingCards_swapsBottomList_cardUrlFollowsSelection_lastCardSavesItsSnapshot() {
        ShareDialog dialog = open("http://127.0.0.1:1/a,http://127.0.0.1:1/b", "http://127.0.0.1:1/c,http://127.0.0.1:1/d");
        RecyclerView bottom = dialog.getBottomRecyclerView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_cardLast).getVisibility());
        assertEquals("http://127.0.0.1:1/c", shadowOf(dialog.webCardLast).getLastLoadedUrl());

        // Choosing the left card switches the bottom grid to the save-card adapter, and the card
        // URL becomes the first card's first URL.
        dialog.img_leftChoose.performClick();
        assertSame(dialog.bottomSaveCardAdapter, bottom.getAdapter());
        assertTrue(dialog.isShareCard());
        assertEquals("http://127.0.0.1:1/a", dialog.getCardImgUrl());

        // Choosing the last card keeps the save-card adapter, and both URL getters return the last
        // card's URL.
        dialog.img_ChooseLast.performClick();
        assertSame(dialog.bottomSaveCardAdapter, bottom.getAdapter());
        assertEquals("http://127.0.0.1:1/c", dialog.getCardImgUrl());
        assertEquals("http://127.0.0.1:1/c", dialog.getCardImgUrlNew());

        // Choosing the right option restores the plain bottom adapter, ends card sharing, and
        // returns the URL to the first card's.
        dialog.img_rightChoose.performClick();
        assertSame(dialog.bottomAdapter, bottom.getAdapter());
        assertFalse(dialog.isShareCard());
        assertEquals("http://127.0.0.1:1/a", dialog.getCardImgUrl());

        dialog.img_ChooseLast.performClick();
        // Only the last card gets a snapshot here, so one save at position 1 shows that the save
        // follows the selected card.
        dialog.fl_shareCardLastPicture = Bitmap.createBitmap(20, 30, Bitmap.Config.RGB_565);
        idle();
        click(bottom, 1); // 保存到本地: only the last card has a snapshot
        assertEquals(1, saved());
    }

    @Test
    public void saveToLocal_savesSelectedSnapshot_nothingWithoutOne_permission700Retries() {
        ShareDialog dialog = open("http://127.0.0.1:1/a", null);
        dialog.img_leftChoose.performClick();
        idle();
        RecyclerView bottom = dialog.getBottomRecyclerView();
        assertEquals("保存到本地", ((GridItem) dialog.bottomSaveCardAdapter.getData().get(1)).label);
        // With no snapshot yet, saving inserts nothing and the dialog stays open.
        click(bottom, 1);
        assertEquals(0, saved());
        assertTrue(dialog.isShowing());

        // Each permission result for code 700 retries the save. A denial saves nothing, even once
        // a snapshot exists. A grant saves one image, shows a toast and closes the dialog.
        dialog.onRequestPermissionsResult(700, new String[]{"w"}, new int[]{PackageManager.PERMISSION_DENIED});
        dialog.fl_shareCardPicture = Bitmap.createBitmap(20, 30, Bitmap.Config.RGB_565);
        assertSame(dialog.fl_shareCardPicture, dialog.getShareBitmap());
        dialog.onRequestPermissionsResult(700, new String[]{"w"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, saved());
        dialog.onRequestPermissionsResult(700, new String[]{"w"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, saved());
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveToLocal_presetImage_isDownloadedAndSaved() throws Exception {
        // A real 8x8 PNG file stands as the preset card image. Giving it through setCardImageUrl
        // loads no page into the web card.
        File png = File.createTempFile("card", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setCardImageUrl(png.getPath(), "卡片");
        dialog.show();
        idle();
        assertNull(shadowOf(dialog.webCard).getLastLoadedUrl());
        dialog.img_leftChoose.performClick();
        idle();
        click(dialog.getBottomRecyclerView(), 1);
        // This save finishes asynchronously, so the test idles and sleeps for up to 10 s until the
        // dialog closes.
        long end = System.currentTimeMillis() + 10_000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(1, saved());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismiss_destroysBothWebCards() {
        // Both cards are shown, so dismissal must destroy both web views.
        ShareDialog dialog = open("http://127.0.0.1:1/a", "http://127.0.0.1:1/c");
        dialog.dismiss();
        assertTrue(shadowOf(dialog.webCard).wasDestroyCalled());
        assertTrue(shadowOf(dialog.webCardLast).wasDestroyCalled());
    }
}
