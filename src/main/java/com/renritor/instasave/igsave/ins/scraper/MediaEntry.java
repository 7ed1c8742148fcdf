package com.renritor.instasave.igsave.ins.scraper;

/**
 * One photo or video of a post, as a scraper found it.
 */
public class MediaEntry {
    /**
     * Fixed at construction; only the url is filled in later.
     */
    public final boolean video;
    /**
     * Empty until setUrl is called, so PostFactory still adds a comma for an entry whose url was
     * never set.
     */
    public String url = "";

    public MediaEntry(boolean video) {
        this.video = video;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
