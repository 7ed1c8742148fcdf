package com.renritor.instasave.igsave.ins.scraper;

import app.instagram.postsync.PostBean;

/**
 * Makes the PostBean of a scraped post.
 */
public final class PostFactory {

    /**
     * Only the static create is used; no instances.
     */
    private PostFactory() {
    }

    public static PostBean create(PostBuilder builder) {
        PostBean post = new PostBean();
        post.name = builder.username;
        post.text = builder.caption;
        post.profilePic = builder.avatar;
        post.url = builder.originUrl;
        // Seconds, not milliseconds: 12345 ms gives 12.
        post.time = System.currentTimeMillis() / 1000;
        // Joined with a trailing comma, e.g. two media give "a,b,".
        StringBuilder mediaUrls = new StringBuilder();
        for (MediaEntry entry : builder.mediaList) {
            mediaUrls.append(entry.url).append(',');
        }
        post.mediaUrls = mediaUrls.toString();
        return post;
    }
}
