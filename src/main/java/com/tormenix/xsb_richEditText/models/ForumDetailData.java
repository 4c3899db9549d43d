package com.tormenix.xsb_richEditText.models;

import java.util.List;

/** A forum post (or draft) as the backend gives it. */
public class ForumDetailData {
    private String title;
    private String content;
    private String location;
    private List<ForumTagData> labelListVOS;
    private ForumSubjectData subjectDetailVO;
    /** The values of a piecewise title, in order. */
    private List<String> piecewiseContentArray;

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

    public List<String> getPiecewiseContentArray() {
        return piecewiseContentArray;
    }

    /** The same values as an array, as ForumSubjectData keeps them. */
    public String[] getPiecewiseContentArrayList() {
        return piecewiseContentArray == null ? null : piecewiseContentArray.toArray(new String[0]);
    }
}
