/*
 * Shows a bottom share sheet with a top and a bottom row of grid items; taps on either row go to
 * listeners set from outside, together with the dialog itself. Up to two share cards (a first and
 * a last one) can appear. Each is loaded from a URL into a BaseWebView and, once loading reaches
 * 100 with no error, snapshotted into a bitmap shown in an ImageView. A ready image URL can
 * replace the first card's snapshot. Choosing a card swaps the bottom row to copy-link and save
 * items, and saving writes either that image URL or the chosen card's bitmap. initView reads the
 * card URLs, title and source text, so values set on the dialog before it runs decide which cards
 * appear.
 */
package com.pribevan.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog.GridItem;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.xsb_news.NewsPicSavedListener;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.zjrb.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends XSBBottomDialog<XSBBottomGridDialog.GridItem> {
    RecyclerView topRecyclerView,bottomRecyclerView ;
    /**
     * bottomSaveCardAdapter is built in initView only when at least one card URL is non-empty, and
     * it replaces bottomAdapter in the bottom row while a card is chosen.
     */
    BaseRecyclerAdapter<XSBBottomGridDialog.GridItem,BaseRecycleViewHolder> topAdapter,bottomAdapter,bottomSaveCardAdapter;
    OnItemClickListener<XSBBottomGridDialog.GridItem> topOnItemClickListener,bottomOnItemClickListener;
    TextView tv_cancel,tv_shareLinkTypeTitle,tv_shareLinkTypeFrom;
    CustomProgressDialog dialog;
    View fl_shareCard,fl_shareCardLast;
    ImageView img_rightChoose,img_leftChoose, img_shareCard,img_shareCardLast,img_ChooseLast;
    BaseWebView webCard,webCardLast;
    /**
     * Snapshot bitmaps of the two card pages; each stays null until its snapshot has run, and is
     * read by preview, saving and getShareBitmap.
     */
    Bitmap fl_shareCardPicture,fl_shareCardLastPicture;
    /**
     * The two load flags turn true once a snapshot has been scheduled for that card and go back to
     * false at each load start; isShareCard is true while the left or last card is chosen.
     */
    boolean isLoadCardFinish = false,isLoadCardLastFinish = false,isShareCard;

    /**
     * cardImgUrl and cardImgUrlNew hold the first and second card URLs, cut to the part before the
     * first comma by the show methods.
     */
    String cardImgUrl,title,cardImgUrlNew;
    View ll_cardLeft,ll_cardRight,ll_shareCard,ll_cardLast,viewLastSpace;
    NewsDetailBean newsDetailBean;
    /**
     * When non-empty, an image URL that is shown, previewed and saved in place of the first card's
     * web snapshot.
     */
    private String setCardImageUrl;
    private String shareLinkTypeFrom;

    public ShareDialog(Context context) {
        this(context, R.style.share_dialog_bottom);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Process-wide switch that lets WebView draw the whole document rather than only its
        // visible part, which the full-page snapshot relies on; the platform requires it before
        // any WebView is created.
        WebView.enableSlowWholeDocumentDraw();
    }

    @Override
    public int getLayoutId() { return R.layout.news_dialog_share_layout; }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(true);

        topRecyclerView = findViewById(R.id.topRecyclerView);
        tv_shareLinkTypeTitle = findViewById(R.id.tv_shareLinkTypeTitle);
        // Created without data; setTopData fills it later, so the top row stays empty until then.
        topAdapter = new BaseRecyclerAdapter<GridItem, BaseRecycleViewHolder>(R.layout.news_share_itemlayout_vertical) {
            @Override
            protected void setViewData(BaseRecycleViewHolder viewHolder, GridItem item, int position) {
                initViewHolderItem(viewHolder,item);
            }
        };
        topRecyclerView.setAdapter(topAdapter);
        // The dialog is passed along so the outside listener can dismiss it or read its state.
        topAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<GridItem>() {
            @Override
            public void onItemClick(View view, GridItem item, int position) {
                if (topOnItemClickListener!=null){
                    topOnItemClickListener.onItemClick(view,item,position,ShareDialog.this);
                }
            }
        });

        bottomRecyclerView = findViewById(R.id.bottomRecyclerView);
        bottomAdapter = new BaseRecyclerAdapter<GridItem, BaseRecycleViewHolder>(R.layout.news_share_itemlayout_vertical) {
            @Override
            protected void setViewData(BaseRecycleViewHolder viewHolder, GridItem item, int position) {
                initViewHolderItem(viewHolder,item);
            }
        };
        bottomRecyclerView.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<GridItem>() {
            @Override
            public void onItemClick(View view, GridItem item, int position) {
                if (bottomOnItemClickListener!=null){
                    bottomOnItemClickListener.onItemClick(view,item,position,ShareDialog.this);
                }
            }
        });

        tv_cancel =  findViewById(R.id.tv_cancel);
        // The null checks allow layouts that leave out the cancel button.
        if (tv_cancel!=null)tv_cancel.setOnClickListener( v->{
            dismiss();
        });

        ll_cardRight = findViewById(R.id.ll_cardRight);
        // The right option starts selected, which matches bottomAdapter being the first adapter on
        // the bottom row.
        if (ll_cardRight!=null)ll_cardRight.setSelected(true);
        ll_cardLeft = findViewById(R.id.ll_cardLeft);
        if (ll_cardLeft!=null)ll_cardLeft.setSelected(false);

        fl_shareCard = findViewById(R.id.fl_shareCard);
        fl_shareCardLast = findViewById(R.id.fl_shareCardLast);
        img_shareCard = findViewById(R.id.img_shareCard);
        img_shareCardLast = findViewById(R.id.img_shareCardLast);
        webCard = findViewById(R.id.webCard);
        webCardLast = findViewById(R.id.webCardLast);

        img_rightChoose = findViewById(R.id.img_rightChoose);
        // Choosing the right option puts the ordinary bottom items back and clears isShareCard.
        if (img_rightChoose!=null)img_rightChoose.setOnClickListener(v -> {
            img_rightChoose.setImageResource(R.drawable.news_share_card_select_btn);
            img_leftChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
            img_ChooseLast.setImageResource(R.drawable.news_share_card_unselect_btn);
            if (ll_cardRight != null)
                ll_cardRight.setSelected(true);
            if (ll_cardLeft != null)
                ll_cardLeft.setSelected(false);
            if (ll_cardLast != null)
                ll_cardLast.setSelected(false);
            bottomRecyclerView.setAdapter(bottomAdapter);
            isShareCard = false;
        });

        img_leftChoose = findViewById(R.id.img_leftChoose);
        // Choosing the left card swaps the bottom row to the copy-link and save items.
        if (img_leftChoose!=null)img_leftChoose.setOnClickListener( v->{
            img_leftChoose.setImageResource(R.drawable.news_share_card_select_btn);
            img_rightChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
            img_ChooseLast.setImageResource(R.drawable.news_share_card_unselect_btn);
            if (ll_cardLeft!=null)ll_cardLeft.setSelected(true);
            if (ll_cardRight!=null)ll_cardRight.setSelected(false);
            if (ll_cardLast!=null)ll_cardLast.setSelected(false);
            bottomRecyclerView.setAdapter(bottomSaveCardAdapter);
            isShareCard = true;
        });

        img_ChooseLast = findViewById(R.id.img_ChooseLast);
        // Selecting ll_cardLast also makes getCardImgUrl and getShareBitmap return the second
        // card's URL and bitmap.
        if (img_ChooseLast!=null)img_ChooseLast.setOnClickListener(v->{
            img_ChooseLast.setImageResource(R.drawable.news_share_card_select_btn);
            img_leftChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
            img_rightChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
            if (ll_cardLeft != null)
                ll_cardLeft.setSelected(false);
            if (ll_cardRight != null)
                ll_cardRight.setSelected(false);
            if (ll_cardLast != null)
                ll_cardLast.setSelected(true);
            bottomRecyclerView.setAdapter(bottomSaveCardAdapter);
            isShareCard = true;
        });
        tv_shareLinkTypeFrom = findViewById(R.id.tv_shareLinkTypeFrom);
        // Text set through setShareLinkTypeFrom wins; otherwise the general source string is used,
        // and if that resource is empty the source string is formatted with the app name.
        if (tv_shareLinkTypeFrom !=null){
            if (!TextUtils.isEmpty(shareLinkTypeFrom)){
                tv_shareLinkTypeFrom.setText(shareLinkTypeFrom);
            }else{
                String defaultTypeFrom = tv_shareLinkTypeFrom.getResources().getString(R.string.news_share_dialog_shareFrom_all);
                if (TextUtils.isEmpty(defaultTypeFrom)){
                    defaultTypeFrom =  tv_shareLinkTypeFrom.getResources().getString(R.string.news_share_dialog_shareFrom,tv_shareLinkTypeFrom.getResources().getString(R.string.app_name));
                    tv_shareLinkTypeFrom.setText(defaultTypeFrom);
                } else {
                    tv_shareLinkTypeFrom.setText(defaultTypeFrom);
                }
            }
        }
        ll_shareCard = findViewById(R.id.ll_shareCard);
        // The first-card section shows only for a non-empty cardImgUrl; showCard stores the bean
        // again, and loadCardUrl is an empty hook here.
        if (TextUtils.isEmpty(cardImgUrl)){
            Utils.setVisibility(ll_shareCard, View.GONE);
        }else {
            Utils.setVisibility(ll_shareCard, View.VISIBLE);
            showCard(cardImgUrl,newsDetailBean);
            if (!TextUtils.isEmpty(title) && tv_shareLinkTypeTitle!=null)tv_shareLinkTypeTitle.setText(title);
            loadCardUrl();
        }

        // ll_cardLast is looked up only further down, so this is the first card's URL, which that
        // card's load and preview use; the visibility checks below use this.cardImgUrl directly.
        String firstCardImgUrl = getCardImgUrl();
        if (TextUtils.isEmpty(firstCardImgUrl))
            Utils.setVisibility(webCard, View.GONE);
        String cardImgUrlLast = getCardImgUrlNew();
        if (TextUtils.isEmpty(cardImgUrlLast))
            Utils.setVisibility(webCardLast, View.GONE);
        //保存的卡片，为空时不显示
        Utils.setVisibility(img_shareCard, TextUtils.isEmpty(this.cardImgUrl)?View.GONE:View.VISIBLE);
        Utils.setVisibility(img_shareCardLast, TextUtils.isEmpty(cardImgUrlNew)?View.GONE:View.VISIBLE);

        // The save-card row is needed only when at least one card exists.
        if (!TextUtils.isEmpty(this.cardImgUrl) || !TextUtils.isEmpty(cardImgUrlNew)){
            List<GridItem> bottomDatas = new ArrayList<>();
            bottomDatas.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, "复制链接"));
            bottomDatas.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_save_icon, "保存到本地"));
            bottomSaveCardAdapter = new BaseRecyclerAdapter<GridItem, BaseRecycleViewHolder>(bottomDatas, R.layout.news_share_itemlayout_vertical) {
                @Override
                protected void setViewData(BaseRecycleViewHolder viewHolder, GridItem item, int position) {
                    initViewHolderItem(viewHolder,item);
                }
            };
            // Items are matched by label text, so these labels must stay equal to the ones passed
            // to createItem above.
            bottomSaveCardAdapter.setOnItemClickListener((v, item, position) -> {
                if (TextUtils.equals("保存到本地",item.label)) saveImg(getActivityContext(tv_cancel),img_ChooseLast.isSelected());
                else if (TextUtils.equals("复制链接",item.label) && bottomOnItemClickListener !=null) {
                    bottomOnItemClickListener.onItemClick(v,item,position,ShareDialog.this);
                }
            });

            // With a ready image URL, Glide loads it at its original size into the first preview
            // and no web page is loaded; otherwise the first card page goes into webCard and its
            // snapshot is shown in img_shareCard.
            if (!TextUtils.isEmpty(setCardImageUrl))
                GlideApp.with(img_shareCard)
                        .load(setCardImageUrl)
                        .override(Target.SIZE_ORIGINAL)
                        .centerInside()
                        .into(img_shareCard);
            else if (!TextUtils.isEmpty(firstCardImgUrl))
                loadCardWebLink(webCard,firstCardImgUrl,img_shareCard);
            else Utils.setVisibility(webCard, View.GONE);

            // The second card always goes through the web snapshot path.
            if (!TextUtils.isEmpty(cardImgUrlLast))
                loadCardWebLink(webCardLast,cardImgUrlLast,img_shareCardLast);
            else Utils.setVisibility(webCardLast, View.GONE);
        }

        // The first card's preview uses the URL captured above, while the last card's listener
        // reads getCardImgUrlNew() again when clicked.
        fl_shareCard.setOnClickListener(v->{
            showPreviewImgDialog(v, firstCardImgUrl, fl_shareCardPicture);
        });
        fl_shareCardLast.setOnClickListener(v->{
            showPreviewImgDialog(v, getCardImgUrlNew(), fl_shareCardLastPicture);
        });
        // The final title depends on order: title from the first card, then doc_title when a bean
        // exists, then title again when a second card exists and title is non-empty.
        if (tv_shareLinkTypeTitle!=null){
            if (newsDetailBean!=null)tv_shareLinkTypeTitle.setText(newsDetailBean.doc_title);
        }

        viewLastSpace = findViewById(R.id.viewLastSpace);
        // ll_cardLast is looked up only here, so until this point getCardImgUrl cannot pick the
        // second card.
        ll_cardLast = findViewById(R.id.ll_cardLast);
        if (TextUtils.isEmpty(cardImgUrlNew)){
            Utils.setVisibility(viewLastSpace, View.GONE);
            Utils.setVisibility(ll_cardLast, View.GONE);
        }else {
            Utils.setVisibility(viewLastSpace, View.VISIBLE);
            Utils.setVisibility(ll_cardLast, View.VISIBLE);
            showCardNew(cardImgUrlNew,newsDetailBean);
            if (!TextUtils.isEmpty(title) && tv_shareLinkTypeTitle!=null)tv_shareLinkTypeTitle.setText(title);
            loadCardUrlNew();
        }
        // Sized after the views are bound.
        initWindow(getWindow());
    }

    /**
     * Empty hooks, called right after the first or the second card section is shown.
     */
    public void loadCardUrl() { }
    public void loadCardUrlNew() { }

    @Override
    public void initWindow(Window window) {
        // The dialog spans the screen width and sits at the bottom.
        if (window != null){window.setGravity(Gravity.BOTTOM);window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);}
    }

    /**
     * Each grid cell is set to a fifth of the screen width minus 10; for a width of 1080 that
     * gives 1080 / 5 - 10 = 206.
     */
    public void initViewHolderItem(BaseRecycleViewHolder viewHolder, GridItem item) {
        View parent = viewHolder.getView(R.id.ll_parent);
        int width = DensityUtil.getScreenWidth(parent.getContext()) / 5 - 10;
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = width;
        parent.setLayoutParams(layoutParams);

        ImageView civLeft = viewHolder.getView(R.id.civ_itemLayout_left);
        TextView rtvTitle = viewHolder.getView(R.id.rtv_itemLayout_title);

        civLeft.setImageResource(item.iconRes);
        rtvTitle.setText(item.label);
    }

    /**
     * topAdapter exists only after initView, so this must be called after it.
     */
    public void setTopData(List<GridItem> data) {
        topAdapter.setData(data);
        topAdapter.notifyDataSetChanged();
    }
    public void setBottomData(List<GridItem> data) {
        bottomAdapter.setData(data);
        bottomAdapter.notifyDataSetChanged();
    }

    /**
     * Both listeners are read when a click happens, so they can be set before or after initView.
     */
    public void setBottomOnItemClickListener(OnItemClickListener<GridItem> bottomOnItemClickListener) {
        this.bottomOnItemClickListener = bottomOnItemClickListener;
    }

    public void setTopOnItemClickListener(OnItemClickListener<GridItem> topOnItemClickListener) {
        this.topOnItemClickListener = topOnItemClickListener;
    }

    public RecyclerView getTopRecyclerView() {
        return topRecyclerView;
    }

    public RecyclerView getBottomRecyclerView() {
        return bottomRecyclerView;
    }

    /**
     * 截取WebView整页内容，并显示到imageView
     *
     * @param webView        需要截屏的WebView
     */
    public void startSnapshotWholePage(final BaseWebView webView, final ImageView imageView) {
        // The flag is chosen by comparing the ImageView's id with img_shareCard's id; any other
        // view counts as the last card.
        boolean isLoadFinish;
        if (imageView.getId() == img_shareCard.getId())isLoadFinish = isLoadCardFinish;
        else isLoadFinish = isLoadCardLastFinish;
        LogUtils.debug("----------startSnapshotWholePage------->"+isLoadFinish+"-->"+webView);
        // A null view or a snapshot already scheduled for this load stops here, so repeated
        // progress callbacks at 100 schedule one snapshot per load.
        if (webView == null||isLoadFinish)return;
        if (imageView.getId() == img_shareCard.getId())isLoadCardFinish = true;
        else isLoadCardLastFinish = true;
        // The snapshot runs 400 ms later and returns if the dialog is no longer showing by then.
        webView.postDelayed(()->{
            LogUtils.debug("----------startSnapshotWholePage---postDelayed---->");
            if (!isShowing())return;
            // Measuring with no constraint lets the WebView pick its own size; laying it out at
            // that size before drawing makes the canvas cover the whole measured area.
            webView.measure(View.MeasureSpec.makeMeasureSpec(0
                    , View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0
                    , View.MeasureSpec.UNSPECIFIED));

            int contentWidth = webView.getContentWidth();
            int contentHeight = webView.getContentHeight();
            int measuredWidth = webView.getMeasuredWidth();
            int measuredHeight = webView.getMeasuredHeight();
            LogUtils.debug("--------snapshotWholePage---开始截屏----->"+measuredWidth + "--->"+measuredHeight+ "-->"+ contentWidth + "-->"+ contentHeight);

            // A zero size gives nothing to draw and createBitmap rejects it; the flag stays true,
            // so no retry happens until the next load start resets it.
            if (measuredWidth == 0 || measuredHeight == 0)return;
            webView.layout(0, 0, measuredWidth, measuredHeight);

            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache();

            // RGB_565 uses 2 bytes per pixel with no alpha, so for example a 1000 x 3000 page
            // takes 6,000,000 bytes.
            if (imageView.getId() == img_shareCard.getId())fl_shareCardPicture = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.RGB_565);
            else fl_shareCardLastPicture = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas((imageView.getId() == img_shareCard.getId())?fl_shareCardPicture:fl_shareCardLastPicture);
            Paint paint = new Paint();
            int bitmapHeight = (imageView.getId() == img_shareCard.getId())?fl_shareCardPicture.getHeight():fl_shareCardLastPicture.getHeight();
            canvas.drawBitmap((imageView.getId() == img_shareCard.getId())?fl_shareCardPicture:fl_shareCardLastPicture, 0f, bitmapHeight, paint);
            // The WebView paints itself into the new bitmap, which Glide then shows in the given
            // ImageView.
            webView.draw(canvas);

            Glide.with(imageView)
                    .load((imageView.getId() == img_shareCard.getId())?fl_shareCardPicture:fl_shareCardLastPicture)
                    .into(imageView);
        }, 400);
    }

    public boolean isShareCard() {return isShareCard;}

    /**
     * When the last card is chosen this gives the second URL; otherwise it gives cardImgUrl up to
     * its first comma, so "a,b" gives "a".
     */
    public String getCardImgUrl() {
        if (ll_cardLast != null && ll_cardLast.isSelected()){
            return getCardImgUrlNew();
        }
        if (cardImgUrl!=null&&cardImgUrl.contains(",")){
            return cardImgUrl.split(",")[0];
        }
        return cardImgUrl;
    }

    public String getCardImgUrlNew() {
        if (cardImgUrlNew != null && cardImgUrlNew.contains(",")) {
            return cardImgUrlNew.split(",")[0];
        }
        return cardImgUrlNew;
    }

    /**
     * Unwraps one level when the view's context is a ContextThemeWrapper; any other context is
     * returned as it is.
     */
    public Context getActivityContext(View v) {
        return v.getContext() instanceof ContextThemeWrapper ? ((ContextThemeWrapper) v.getContext()).getBaseContext() : v.getContext();
    }

    /**
     * An empty URL opens no preview; the snapshot bitmap is handed over only when no ready image
     * URL is set, and it may still be null.
     */
    public void showPreviewImgDialog(View v, String cardImgUrl, Bitmap picture) {
        if (!TextUtils.isEmpty(cardImgUrl)) {
            PreviewImgDialog previewImgDialog = new PreviewImgDialog(getActivityContext(v));
            if (TextUtils.isEmpty(setCardImageUrl))
                previewImgDialog.setBitmap(picture);
            previewImgDialog.showCard(cardImgUrl);
            previewImgDialog.show();
        }
    }

    /**
     * Only request code 700 with the first result granted retries the save, so the host must
     * forward its permission results here.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (img_shareCard!=null&&700==requestCode&&grantResults.length>0&& PackageManager.PERMISSION_GRANTED == grantResults[0]) {
            saveImg(getActivityContext(tv_cancel),img_ChooseLast.isSelected());
        }
    }

    /**
     * Two paths: a ready image URL is saved through Utils.saveImage, otherwise the chosen card's
     * snapshot bitmap is saved.
     */
    public void saveImg(Context context,boolean isNewCard) {
        if (!TextUtils.isEmpty(setCardImageUrl)) {
            // A context that is not an Activity falls back to AppManager's current activity for
            // showing the progress dialog.
            Activity activity = context instanceof Activity ? (Activity) context : AppManager.getAppManager().currentActivity();
            // The dialog field is passed in and reassigned, so the same progress dialog can be
            // reused across saves.
            dialog = ProgressDialogUtils.showProgressDialog(activity, dialog, "正在保存...", true);
            Utils.saveImage(context, setCardImageUrl, new NewsPicSavedListener() {
                @Override
                public void hasSaved(String message) {
                    ShareDialog.this.dismiss();
                    ProgressDialogUtils.disProgressDialog(dialog);
                }

                @Override
                public void onSaveImageFailed(String message) {
                    ShareDialog.this.dismiss();
                    ProgressDialogUtils.disProgressDialog(dialog);
                }
            });
        } else {
            // isNewCard selects the second snapshot; a null bitmap means no progress dialog, no
            // save and the sheet stays open.
            Bitmap picture = (isNewCard)?fl_shareCardLastPicture:fl_shareCardPicture;
            if (picture != null) {
                Activity activity = context instanceof Activity ? (Activity) context : AppManager.getAppManager().currentActivity();
                dialog = ProgressDialogUtils.showProgressDialog(activity, dialog, "正在保存...", true);
                // If Utils.saveBitmap returns false no callback will follow, so the progress dialog
                // is closed here instead.
                if (!Utils.saveBitmap(context, picture, new NewsPicSavedListener() {
                    @Override
                    public void hasSaved(String message) {
                        ToastUtils.showToast(context, message);
                        ProgressDialogUtils.disProgressDialog(dialog);
                        ShareDialog.this.dismiss();
                    }

                    @Override
                    public void onSaveImageFailed(String message) {
                        ToastUtils.showToast(context, message);
                        ProgressDialogUtils.disProgressDialog(dialog);
                        ShareDialog.this.dismiss();
                    }
                })) {
                    ProgressDialogUtils.disProgressDialog(dialog);
                }
            }
        }
    }


    /**
     * A null view or an empty URL only hides the view; otherwise the page is loaded and its
     * snapshot goes into imageView.
     */
    public void loadCardWebLink(BaseWebView webView,String url,ImageView imageView) {
        if (webView == null || TextUtils.isEmpty(url)){
            Utils.setVisibility(webView, View.GONE);
            return;
        }
        Utils.setVisibility(webView, View.VISIBLE);
        webView.loadUrl(url);

        // The page gets a JavaScript object named "shareCard", bound to the current news bean and
        // this view.
        webView.addJavascriptInterface(new CardWebLinkJavaScript().setNewsBeanAndWebView(newsDetailBean,webView),"shareCard");

        // Clearing the flag and the error tag lets this new load take a fresh snapshot.
        if (webView.getId() == R.id.webCard) isLoadCardFinish = false;
        if (webView.getId() == R.id.webCardLast) isLoadCardLastFinish = false;
        webView.setTag(R.id.news_cardShareWebError,null);
        webView.setOnWebViewLoadListener(new OnWebViewLoadListener() {
            @Override
            public void onLoadUrlErrorCode(IBaseWebView view, int errorCode) {
                LogUtils.debug("----------onLoadUrlErrorCode------->"+errorCode);
                // Storing the error code in the tag stops the snapshot when progress later reaches
                // 100.
                view.setTag(R.id.news_cardShareWebError,errorCode);
            }

            @Override
            public void onLoadUrlFinish(IBaseWebView view, String url) {
                LogUtils.debug("----------onLoadUrlFinish------->"+url);
            }

            @Override
            public void onLoadUrlProgress(IBaseWebView view, int progress) {
                LogUtils.debug("----------onLoadUrlProgress------->"+progress);
                // A snapshot is requested only at full progress and only when no error was
                // recorded for this load.
                if (progress == 100 && view.getTag(R.id.news_cardShareWebError) == null)
                    startSnapshotWholePage(webView,imageView );
            }

            @Override
            public void onLoadUrlStart(IBaseWebView view, String url) {
                LogUtils.debug("----------onLoadUrlStart------->"+url);
                // Every page start resets the flag and the error, so a reload or redirect can
                // snapshot again.
                if (webView.getId() == R.id.webCard) isLoadCardFinish = false;
                if (webView.getId() == R.id.webCardLast) isLoadCardLastFinish = false;
                view.setTag(R.id.news_cardShareWebError,null);
            }


        });


    }

    /**
     * Stores the part before the first comma, for example "u1,u2" becomes "u1", and shows the
     * bean's doc_title when both the view and the bean exist.
     */
    public void showCard(String cardImgUrl,NewsDetailBean newsDetailBean) {
        if (cardImgUrl!=null&&cardImgUrl.contains(",")){
            this.cardImgUrl = cardImgUrl.split(",")[0];
        }else this.cardImgUrl = cardImgUrl;
        this.newsDetailBean = newsDetailBean;
        if (tv_shareLinkTypeTitle!=null&&newsDetailBean!=null)tv_shareLinkTypeTitle.setText(newsDetailBean.doc_title);
    }

    /**
     * The URL is always stored, but the title is kept only when the passed URL and title are both
     * non-empty; ("u1", "") stores "u1" and leaves title as it was.
     */
    public void showCardLink(String cardImgUrl,String title) {
        if (cardImgUrl!=null&&cardImgUrl.contains(",")){
            this.cardImgUrl = cardImgUrl.split(",")[0];
        }else this.cardImgUrl = cardImgUrl;
        if (TextUtils.isEmpty(cardImgUrl) || TextUtils.isEmpty(title))return;
        this.title = title;
        if (tv_shareLinkTypeTitle!=null && !TextUtils.isEmpty(title))tv_shareLinkTypeTitle.setText(title);
    }

    /**
     * Same cut-at-first-comma rule as showCard, for the second card.
     */
    public void showCardNew(String cardImgUrlNew, NewsDetailBean newsDetailBean) {
        if (cardImgUrlNew != null && cardImgUrlNew.contains(",")) {
            this.cardImgUrlNew = cardImgUrlNew.split(",")[0];
        } else this.cardImgUrlNew = cardImgUrlNew;
        this.newsDetailBean = newsDetailBean;
        if (tv_shareLinkTypeTitle != null && newsDetailBean != null)tv_shareLinkTypeTitle.setText(newsDetailBean.doc_title);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        webCard.destroy();
        webCardLast.destroy();
    }

    public String getSetCardImageUrl() {
        return setCardImageUrl;
    }

    /**
     * Also sets cardImgUrl, so initView shows the first-card section and uses this image instead
     * of a web snapshot.
     */
    public void setCardImageUrl(String setCardImageUrl,String title) {
        this.setCardImageUrl = setCardImageUrl;
        this.cardImgUrl = setCardImageUrl;
        this.title = title;
    }

    /**
     * Updates the view at once if it exists; initView reads the stored value when it runs.
     */
    public void setShareLinkTypeFrom(String shareLinkTypeFrom) {
        this.shareLinkTypeFrom = shareLinkTypeFrom;
        if (tv_shareLinkTypeFrom !=null && !TextUtils.isEmpty(shareLinkTypeFrom)){
            tv_shareLinkTypeFrom.setText(shareLinkTypeFrom);
        }
    }

    /**
     * Null until initView has looked up ll_cardLast; otherwise the selected card's snapshot, which
     * can still be null before it is taken.
     */
    public @Nullable Bitmap getShareBitmap(){
        if (ll_cardLast == null)return null;
        return ll_cardLast.isSelected() ? fl_shareCardLastPicture :fl_shareCardPicture;
    }

}
