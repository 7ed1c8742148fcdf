package com.renritor.instasave.igsave.ins.scraper;

import java.util.ArrayList;

/**
 * Collects what a scraper reads from an embed page; PostFactory turns it into a PostBean.
 */
public class PostBuilder {
    /**
     * Kept in the order the scraper added entries, which is the order PostFactory joins their
     * urls.
     */
    public final ArrayList<MediaEntry> mediaList = new ArrayList<>();
    /**
     * Every field starts as "", so PostFactory copies empty strings, not null, for anything the
     * scraper did not find.
     */
    public String avatar = "";
    public String username = "";
    public String caption = "";
    public String originUrl = "";

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
}
