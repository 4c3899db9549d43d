package com.tormenix.xsb_richEditText.utils;

import com.pribevan.utils.Utils;

public class ForumUtils {

    /** A count as text (12345: "1.2w"). */
    public static String formatCount(int count) {
        // Only delegates; the format and the meaning of true belong to Utils.
        return Utils.formatCount(count, true);
    }
}
