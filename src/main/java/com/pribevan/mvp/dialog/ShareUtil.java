/*
 * Builds and shows the share sheet. The top row lists one item per PlatformType in declaration
 * order, so a tapped position maps straight back to its platform. An optional bottom item copies
 * the bean's link, then passes the tap on to the caller.
 */
package com.pribevan.mvp.dialog;

import android.app.Activity;

import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ContextExtKt;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog.GridItem;
import com.pribevan.xsb_live.utils.ShareUtils;
import com.pribevan.xsb_news.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareUtil {
    /**
     * Indexed by PlatformType.ordinal(), so this array must keep the enum's order and length; for
     * example, QQ has ordinal 2 and takes the qq icon.
     */
    private static final int[] PLATFORM_ICONS = {R.mipmap.app_share_icon_weixin, R.mipmap.app_share_icon_weixin_circle,
            R.mipmap.app_share_icon_qq, R.mipmap.app_share_icon_qzone, R.mipmap.app_share_icon_dingding, R.mipmap.app_share_icon_sina};

    /**
     * Shows the share sheet: the platforms on top, each sharing the bean and reporting to the listener;
     * with showCopyLink, 复制链接 at the bottom, which copies the link and is handed to bottomClick.
     */
    public static ShareDialog showShareDialog(Activity activity, UMengToolsInit.ShareBean shareBean, UMengToolsInit.ShareListener shareListener,
                                              XSBBottomDialog.OnItemClickListener<GridItem> bottomClick, boolean showCopyLink) {
        ShareDialog dialog = new ShareDialog(activity);
        // The dialog is shown first; its rows and listeners are attached while it is already
        // visible.
        dialog.show();
        List<GridItem> top = new ArrayList<>();
        for (PlatformType platform : PlatformType.values())
            top.add(XSBBottomGridDialog.createItem(PLATFORM_ICONS[platform.ordinal()], ShareUtils.INSTANCE.getShareName(platform)));
        dialog.setTopData(top);
        dialog.setTopOnItemClickListener((view, item, position, d) -> {
            d.dismiss();
            // position equals the ordinal because the top list was filled from values() in order.
            UMengToolsInit.share(activity, PlatformType.values()[position], shareBean, shareListener);
        });
        if (showCopyLink)
            dialog.setBottomData(Collections.singletonList(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, ShareUtils.INSTANCE.getShareName(null))));
        // This listener is set even without showCopyLink; in that case there is no bottom item to
        // tap.
        dialog.setBottomOnItemClickListener((view, item, position, d) -> {
            ContextExtKt.copyToClipBoard(activity, shareBean.link);
            d.dismiss();
            if (bottomClick != null) bottomClick.onItemClick(view, item, position, d);
        });
        return dialog;
    }
}
