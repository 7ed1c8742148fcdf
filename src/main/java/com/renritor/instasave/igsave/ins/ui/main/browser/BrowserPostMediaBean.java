package com.renritor.instasave.igsave.ins.ui.main.browser;

/**
 * One photo or video of the post in the select sheet. A video has its link in videoUrl and an empty
 * displayUrl; a photo the other way round.
 */
public final class BrowserPostMediaBean {
    /**
     * Each media item is in exactly one of these states. A downloaded item stays out of the ticked
     * count.
     */
    public static final int STATE_UNCHECKED = 0;
    public static final int STATE_CHECKED = 1;
    public static final int STATE_DOWNLOADED = 2;

    private final String displayUrl;
    private final String videoUrl;
    /**
     * Every bean starts unchecked; the select sheet moves it to checked or downloaded.
     */
    private int state = STATE_UNCHECKED;

    public BrowserPostMediaBean(String displayUrl, String videoUrl) {
        this.displayUrl = displayUrl;
        this.videoUrl = videoUrl;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
