package com.renritor.instasave.igsave.ins.ui.main.browser;

import java.util.List;

/**
 * The post shown in the browser tab, as the select sheet downloads it.
 */
public final class BrowserPostInfo {
    public final InfoRes infoRes;

    public BrowserPostInfo(InfoRes infoRes) {
        this.infoRes = infoRes;
    }

    /**
     * The post's avatar, user name, caption and media links.
     */
    public static final class InfoRes {
        /**
         * headUrl is the avatar and describe is the caption.
         */
        public final String headUrl;
        public final String userName;
        public final String describe;
        /**
         * Stored as passed, so later changes to the caller's list show here too.
         */
        public final List<String> mediaUrls;

        public InfoRes(String headUrl, String userName, String describe, List<String> mediaUrls) {
            this.headUrl = headUrl;
            this.userName = userName;
            this.describe = describe;
            this.mediaUrls = mediaUrls;
        }
    }
}
