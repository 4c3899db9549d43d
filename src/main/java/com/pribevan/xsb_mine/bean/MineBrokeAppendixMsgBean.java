package com.pribevan.xsb_mine.bean;

/**
 * 爆料附件
 */
public class MineBrokeAppendixMsgBean {
    /**
     * 0 图片, else 视频
     */
    public int fileType;
    /**
     * Local path of the picture or the video, as fileType says.
     */
    public String filePath;
}
