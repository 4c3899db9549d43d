package com.pribevan.umeng_tools.common;

/**
 * Platforms a share can go to.
 */
public enum PlatformType {
    /**
     * Order matters: ShareUtil indexes its icons and grid positions by ordinal.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, DINGDING, SINA
}
