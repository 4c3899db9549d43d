/*
 * Converts between the editor's spanned text and a small subset of HTML, in both directions.
 * toHtml walks the text one newline-separated line at a time, writing a paragraph for each line.
 * Inside a paragraph it writes one run per span transition: a media span replaces the run, and
 * style spans wrap it. fromHtml splits the input with one regex into tags and text, keeps a stack
 * of open tags with their start offsets, and sets each span when its closing tag arrives. The
 * static context and editText must be set before fromHtml builds media spans.
 */
package com.tormenix.xsb_richEditText.inner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.spans.AreVoiceImageSpan;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The editor's text as HTML and back: one &lt;p&gt; a line (text-align from its alignment),
 * &lt;b&gt;, &lt;span style="color:#rrggbb;"&gt;, &lt;a href&gt;, and the media as &lt;img src&gt;,
 * &lt;video src&gt; and &lt;audio src data-duration&gt; with their paths quoted; an image's and a video's
 * data-forum-media-id and poster, as read, are written back with them (a video's on its &lt;source&gt;).
 */
public class Html {
    /** The screen that HTML is read into (the media spans' pictures). */
    public static Context context;
    /** Its editor (the recordings read belong to it). */
    public static AREditText editText;

    /**
     * Matches either a tag or a run of text up to the next '<'. For a tag, group 1 is "/" when
     * closing, group 2 is the name and group 3 the raw attributes; group 4 is text. A '<' that
     * doesn't start a tag name is matched by neither and is skipped.
     */
    private static final Pattern TOKEN = Pattern.compile("<(/?)([a-zA-Z][a-zA-Z0-9]*)([^>]*)>|([^<]+)");

    public static String toHtml(Spanned text) {
        StringBuilder out = new StringBuilder();
        // Using start <= length means a trailing newline, or empty text, still writes one empty
        // paragraph: "a\n" gives <p>a</p><p></p>.
        for (int start = 0; start <= text.length(); ) {
            int end = TextUtils.indexOf(text, '\n', start);
            if (end < 0) end = text.length();
            AlignmentSpan[] alignments = text.getSpans(start, end, AlignmentSpan.class);
            // Only the last alignment span over the line counts. No span, or normal alignment,
            // writes a plain <p>.
            Layout.Alignment alignment = alignments.length == 0 ? null : alignments[alignments.length - 1].getAlignment();
            out.append(alignment == Layout.Alignment.ALIGN_CENTER ? "<p style=\"text-align:center;\">"
                    : alignment == Layout.Alignment.ALIGN_OPPOSITE ? "<p style=\"text-align:right;\">" : "<p>");
            for (int i = start, next; i < end; i = next) {
                // Runs split at every CharacterStyle boundary, so each run has a fixed set of
                // spans. A bold span across two colour changes is therefore closed and reopened
                // for each run.
                next = text.nextSpanTransition(i, end, CharacterStyle.class);
                StringBuilder close = new StringBuilder();
                String media = null;
                for (CharacterStyle span : text.getSpans(i, next, CharacterStyle.class)) {
                    // A zero-length span can still be returned for a run that touches its
                    // position. Skipping it keeps empty tags and stray media out of the result.
                    if (text.getSpanStart(span) == text.getSpanEnd(span)) continue;
                    if (span instanceof AreVoiceImageSpan) {
                        AreVoiceImageSpan voice = (AreVoiceImageSpan) span;
                        // A media tag is written in place of the run's character. If several media
                        // spans cover one run, the last one in the span array wins.
                        media = "<audio src=\"" + voice.path + "\" data-duration=\"" + voice.duration + "\" controls=\"controls\"></audio>";
                    } else if (span instanceof AreImageSpan) {
                        media = "<img src=\"" + ((AreImageSpan) span).getSource() + "\"" + ((AreImageSpan) span).mediaAttributes + ">";
                    } else if (span instanceof AreVideoSpan) {
                        String path = ((AreVideoSpan) span).getSource();
                        // The video path goes on both the video tag and its source, but the kept
                        // attributes go only on the source, where fromHtml's source case reads
                        // them back.
                        media = "<video src=\"" + path + "\" controls=\"controls\"><source src=\"" + path + "\""
                                + ((AreVideoSpan) span).mediaAttributes + " type=\"video/mp4\"></video>";
                    } else if (span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD) {
                        out.append("<b>");
                        close.insert(0, "</b>");
                    } else if (span instanceof ForegroundColorSpan) {
                        // The alpha byte is masked off: 0xFFFF0000 is written as #FF0000.
                        out.append(String.format("<span style=\"color:#%06X;\">", ((ForegroundColorSpan) span).getForegroundColor() & 0xFFFFFF));
                        close.insert(0, "</span>");
                    } else if (span instanceof URLSpan) {
                        out.append("<a href=\"").append(TextUtils.htmlEncode(((URLSpan) span).getURL())).append("\">");
                        close.insert(0, "</a>");
                    }
                }
                // Closing tags were inserted at the front, so they come out in the reverse order
                // of opening and nest properly, as in <b><span>x</span></b>.
                out.append(media != null ? media : TextUtils.htmlEncode(text.subSequence(i, next).toString())).append(close);
            }
            out.append("</p>");
            start = end + 1;
        }
        return out.toString();
    }

    /** The styled text of html (media spans made with context and editText). */
    public static Spanned fromHtml(String html) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Deque<Object[]> open = new ArrayDeque<>();
        boolean paragraph = false;
        Matcher token = TOKEN.matcher(html == null ? "" : html);
        while (token.find()) {
            if (token.group(4) != null) {
                out.append(unescape(token.group(4)));
                continue;
            }
            String tag = token.group(2).toLowerCase(Locale.ROOT);
            String attributes = token.group(3);
            if (token.group(1).isEmpty()) {
                Object span = null;
                String style = attribute(attributes, "style");
                switch (tag) {
                    case "p":
                        // Each <p> after the first starts a new line, matching one paragraph per
                        // line in toHtml. The first <p> adds no newline, so the text doesn't begin
                        // with one.
                        if (paragraph) out.append('\n');
                        paragraph = true;
                        span = style.contains("text-align:center") ? new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
                                : style.contains("text-align:right") ? new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE) : null;
                        break;
                    case "br":
                        out.append('\n');
                        break;
                    case "b":
                    case "strong":
                        span = new StyleSpan(Typeface.BOLD);
                        break;
                    case "span":
                        // Only a six-digit #rrggbb colour is recognised; any other form leaves the
                        // span null.
                        Matcher color = Pattern.compile("color:\\s*(#[0-9a-fA-F]{6})").matcher(style);
                        span = color.find() ? new ForegroundColorSpan(Color.parseColor(color.group(1))) : null;
                        break;
                    case "a":
                        span = new URLSpan(attribute(attributes, "href"));
                        break;
                    case "img":
                        AreImageSpan image = new AreImageSpan(context, attribute(attributes, "src"));
                        image.mediaAttributes = mediaAttributes(attributes);
                        media(out, image);
                        break;
                    case "video":
                        AreVideoSpan video = new AreVideoSpan(context, attribute(attributes, "src"));
                        video.mediaAttributes = mediaAttributes(attributes);
                        media(out, video);
                        break;
                    case "source":
                        String kept = mediaAttributes(attributes);
                        // A <source> belongs to a video only if that video covers the last
                        // character read so far. Its kept attributes then replace the video's, and
                        // an empty set leaves them as they are.
                        AreVideoSpan[] videos = out.getSpans(Math.max(0, out.length() - 1), out.length(), AreVideoSpan.class);
                        if (videos.length > 0 && !kept.isEmpty()) videos[0].mediaAttributes = kept;
                        break;
                    case "audio":
                        String duration = attribute(attributes, "data-duration");
                        media(out, new AreVoiceImageSpan(editText, attribute(attributes, "src"), duration.isEmpty() ? 0 : Long.parseLong(duration)));
                        break;
                }
                // Every opening tag is pushed with the current length as its start, void tags such
                // as img and br included. Entries that are never closed are left on the stack and
                // set no span.
                open.push(new Object[]{tag, out.length(), span});
            } else {
                // A closing tag removes the most recent open tag of the same name, searching from
                // the top of the stack, so <b>a<b>b</b>c</b> closes the inner tag first. A closer
                // with no opener is ignored.
                for (Iterator<Object[]> it = open.iterator(); it.hasNext(); ) {
                    Object[] opened = it.next();
                    if (!opened[0].equals(tag)) continue;
                    it.remove();
                    // A span that would cover nothing is not set, so <b></b> adds nothing.
                    if (opened[2] != null && (int) opened[1] < out.length()) {
                        out.setSpan(opened[2], (int) opened[1], out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                }
            }
        }
        return out;
    }

    private static void media(SpannableStringBuilder out, Object span) {
        out.append('\uFFFC');
        out.setSpan(span, out.length() - 1, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The data-forum-media-id and poster among the attributes, as name="value" pairs each led by a space. */
    private static String mediaAttributes(String attributes) {
        StringBuilder kept = new StringBuilder();
        for (String name : new String[]{"data-forum-media-id", "poster"}) {
            String value = attribute(attributes, name);
            // Values are encoded again after attribute() unescaped them, so &amp; in the input
            // comes back out as &amp;.
            if (!value.isEmpty()) kept.append(' ').append(name).append("=\"").append(TextUtils.htmlEncode(value)).append('"');
        }
        return kept.toString();
    }

    private static String attribute(String attributes, String name) {
        // The name must start the string or follow whitespace, so "src" doesn't match inside
        // "data-src". Only double-quoted values are read; a missing one gives an empty string.
        Matcher value = Pattern.compile("(?:^|\\s)" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(attributes);
        return value.find() ? unescape(value.group(1)) : "";
    }

    private static String unescape(String text) {
        // &amp; is replaced last, so "&amp;lt;" becomes the text "&lt;" rather than "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
