package com.tormenix.xsb_richEditText;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.tormenix.xsb_richEditText.inner.Html;
import com.tormenix.xsb_richEditText.strategies.ImageStrategy;
import com.tormenix.xsb_richEditText.strategies.VideoStrategy;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

import java.util.ArrayList;
import java.util.List;

/**
 * The rich-text editor: styled text with images, videos and recordings, read and written as HTML.
 * It keeps the local paths of the media inserted, which are uploaded when the post is sent.
 */
public class AREditText extends AppCompatEditText {
    /** A tap on a media span; relatedSpans: spans that go with it (none here). */
    public interface SpanListener {
        void onSpanClick(Object span, Object[] relatedSpans);
    }

    /**
     * removeImgPath uses List.remove(Object), which drops only the first equal entry, so a path
     * added twice needs two removals.
     */
    public final List<String> imgPaths = new ArrayList<>();
    public final List<String> videoPaths = new ArrayList<>();
    private ImageStrategy imageStrategy;
    private VideoStrategy videoStrategy;
    private SpanListener spanListener;

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getHtml() {
        return Html.toHtml(getEditableText());
    }

    public void fromHtml(String html) {
        // These are static fields: they are set before parsing and keep pointing at the last
        // editor that called fromHtml.
        Html.context = getContext();
        Html.editText = this;
        setText(Html.fromHtml(html));
    }

    public void setToolbar(ARE_ToolbarDefault toolbar) {
        toolbar.setEditText(this);
    }

    public ImageStrategy getImageStrategy() {
        return imageStrategy;
    }

    public void setImageStrategy(ImageStrategy imageStrategy) {
        this.imageStrategy = imageStrategy;
    }

    public VideoStrategy getVideoStrategy() {
        return videoStrategy;
    }

    public void setVideoStrategy(VideoStrategy videoStrategy) {
        this.videoStrategy = videoStrategy;
    }

    public void setSpanListener(SpanListener spanListener) {
        this.spanListener = spanListener;
    }

    public void removeImgPath(String path) {
        imgPaths.remove(path);
    }

    public void removeVideoPath(String path) {
        videoPaths.remove(path);
    }

    /** Puts the media span on a line of its own at the cursor. */
    public void insertMedia(ImageSpan span) {
        SpannableString line = new SpannableString("\n\uFFFC\n");
        line.setSpan(span, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Selection offsets are -1 when there is none, hence max(0, …). With the cursor at 5,
        // three chars go in at 5 and the span sits on 6 to 7.
        getEditableText().replace(Math.max(0, getSelectionStart()), Math.max(0, getSelectionEnd()), line);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up is checked, so down and move events still go to super.
        if (event.getAction() == MotionEvent.ACTION_UP && spanListener != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            ImageSpan[] spans = getEditableText().getSpans(offset, offset, ImageSpan.class);
            if (spans.length > 0) {
                spanListener.onSpanClick(spans[0], null);
                // Consumed, so super never sees this up event; only the first span at the offset
                // is reported.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
