package com.tormenix.xsb_richEditText.models;

import java.io.Serializable;

/**
 * A forum subject (topic). A piecewise subject asks for its title in parts: piecewiseTitles are
 * the parts' hints, piecewiseTitlesTitle their values (from a draft).
 */
public class ForumSubjectData implements Serializable {
    private String id;
    private String categoryId;
    private String title;
    private Integer allowAudio;
    private String[] piecewiseTitles;
    private String[] piecewiseTitlesTitle;
    /** The subject's page (the detail page's subject tag opens it). */
    public String linkUrl;

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    /** 1: posts of this subject may hold recordings. */
    public Integer getAllowAudio() {
        return allowAudio;
    }

    /**
     * False both for null and for an empty array, so an empty hints array counts as a plain
     * subject.
     */
    public boolean isPiecewiseSubject() {
        return piecewiseTitles != null && piecewiseTitles.length > 0;
    }

    public String[] getPiecewiseTitles() {
        return piecewiseTitles;
    }

    public String[] getPiecewiseTitlesTitle() {
        return piecewiseTitlesTitle;
    }

    /**
     * Keeps the array passed in, not a copy, so later writes to that array show here.
     */
    public void setPiecewiseTitlesTitle(String[] piecewiseTitlesTitle) {
        this.piecewiseTitlesTitle = piecewiseTitlesTitle;
    }
}
