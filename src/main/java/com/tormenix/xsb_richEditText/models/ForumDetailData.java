package com.tormenix.xsb_richEditText.models;

import java.util.List;

/** A forum post (or draft) as the backend gives it. */
public class ForumDetailData {
    private String title;
    private String content;
    private String location;
    private List<ForumTagData> labelListVOS;
    /**
     * For a piecewise subject, its piecewiseTitles are the hints for the values in
     * piecewiseContentArray, part by part.
     */
    private ForumSubjectData subjectDetailVO;
    /** The values of a piecewise title, in order. */
    private List<String> piecewiseContentArray;

    // what the detail page reads (and writes: isZan)
    public String id;
    /** The post's web link (what a share carries), as a quoted post's PostListQuoteVO.url. */
    public String url;
    public SimpleUserData apiSimpleUserVO;
    /** 1: a reporter's post. */
    public Integer isReporter;
    /** 1: comments may carry pictures. */
    public Integer allowReplyImg;
    public String commentNum;
    /** 1: the caller likes the post. */
    public int isZan;
    public long zanNumCount;
    public List<String> content_js_list;
    public List<String> content_css_list;
    public String reporterPostName;
    public String viewTime;
    public String viewCount;
    public String ipArea;
    /** 3: a mayor's post. */
    public int postType;
    public int isShowSubjectName;
    public String subjectName;
    public String subjectLinkUrl;
    public int deleted;
    /** 0 auditing, 1 passed, 2 waiting, 5 failed. */
    public int auditStatus;
    public String auditRemark;
    public int recommendHotTag;
    /** The author takes rewards. */
    public Boolean sendScoreStatus;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }

    public List<ForumTagData> getLabelListVOS() {
        return labelListVOS;
    }

    public ForumSubjectData getSubjectDetailVO() {
        return subjectDetailVO;
    }

    /**
     * May be null, and getPiecewiseContentArrayList keeps that null.
     */
    public List<String> getPiecewiseContentArray() {
        return piecewiseContentArray;
    }

    /** The same values as an array, as ForumSubjectData keeps them. */
    public String[] getPiecewiseContentArrayList() {
        // Null stays null rather than becoming an empty array; an empty list gives an empty array.
        return piecewiseContentArray == null ? null : piecewiseContentArray.toArray(new String[0]);
    }
}
