package com.pribevan.xsb_news;

/**
 * Result of saving a picture to the device's pictures.
 */
public interface NewsPicSavedListener {
    /**
     * message describes how the save went.
     */
    void hasSaved(String message);

    void onSaveImageFailed(String message);
}
