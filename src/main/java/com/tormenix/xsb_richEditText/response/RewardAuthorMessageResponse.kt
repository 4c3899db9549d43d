package com.tormenix.xsb_richEditText.response

/** Whether an author can be rewarded with points (isOpenGive 1), the rule, and the points one reward may give. */
class RewardAuthorMessageResponse {
    /**
     * Defaults to 0, so a missing flag reads as rewards closed.
     */
    var isOpenGive: Int = 0
    var rule: String? = null
    var oneMinLimitPoints: Int = 0
    var oneMaxLimitPoints: Int = 0
}
