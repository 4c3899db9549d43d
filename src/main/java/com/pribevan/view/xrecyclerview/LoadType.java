package com.pribevan.view.xrecyclerview;

/** What a list load is for: the first page (or a refresh), or the next page. */
public enum LoadType {
    /**
     * FLASH replaces the rows in notifyComplete; MORE appends to them.
     */
    FLASH, MORE
}
