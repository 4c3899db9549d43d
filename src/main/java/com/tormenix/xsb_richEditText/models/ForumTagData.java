/*
 * Holds one tag as an immutable record filled in by the constructor, plus one mutable flag,
 * isSelect, which setSelect flips while the other six fields stay as built.
 */
package com.tormenix.xsb_richEditText.models;

import java.io.Serializable;

/** A tag of a forum subject; select marks it chosen in the tag dialog. */
public class ForumTagData implements Serializable {
    private final String categoryId;
    private final String id;
    private final boolean isUse;
    private final int sortNum;
    private final String subjectId;
    private final String title;
    /**
     * The constructor does not set this field, so a tag built there starts unselected (false)
     * until setSelect is called.
     */
    private boolean isSelect;

    public ForumTagData(String categoryId, String id, boolean isUse, int sortNum, String subjectId, String title) {
        this.categoryId = categoryId;
        this.id = id;
        this.isUse = isUse;
        this.sortNum = sortNum;
        this.subjectId = subjectId;
        this.title = title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public boolean isUse() {
        return isUse;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
