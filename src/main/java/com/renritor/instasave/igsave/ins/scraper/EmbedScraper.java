package com.renritor.instasave.igsave.ins.scraper;

import app.instagram.postsync.PostBean;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads a post from the HTML of its embed page, {@code /p/<code>/embed/captioned/}:
 * <pre>
 * &lt;div class="Header"&gt;
 *   &lt;a class="Avatar InsideRing" href="..."&gt;&lt;img src="AVATAR_URL"&gt;&lt;/a&gt;
 *   &lt;a class="UsernameText" href="..."&gt;USERNAME&lt;/a&gt;
 * &lt;/div&gt;
 * &lt;div class="EmbeddedMedia"&gt;&lt;img class="EmbeddedMediaImage" src="IMAGE_URL"&gt;&lt;/div&gt;          one block per media,
 * &lt;div class="EmbeddedMedia"&gt;&lt;video class="EmbeddedMediaVideo" src="VIDEO_URL"&gt;&lt;/video&gt;&lt;/div&gt;  in post order
 * &lt;div class="Caption"&gt;&lt;a class="CaptionUsername" href="..."&gt;USERNAME&lt;/a&gt; CAPTION&lt;/div&gt;
 * </pre>
 * The avatar is the img inside the Header's "Avatar InsideRing" link, the username the text of
 * CaptionUsername, the caption the Caption block's own text. A block holding a video with a src is a
 * video, otherwise its img with a src is an image. Relative src values are resolved against the embed URL.
 * A page without such a block (a post kept only in the page's contextJSON script) throws.
 */
public class EmbedScraper {

    public PostBean parse(String originUrl, String embedUrl, String html) throws Exception {
        // The embed URL is the base that absUrl resolves relative src values against.
        Document doc = Jsoup.parse(html, embedUrl);
        PostBuilder builder = new PostBuilder();

        Element avatar = doc.select(".Header .Avatar.InsideRing img").first();
        // Without an avatar the builder's avatar stays unset.
        if (avatar != null) {
            builder.setAvatar(avatar.absUrl("src"));
        }

        Element caption = doc.getElementsByClass("Caption").first();
        if (caption != null) {
            builder.setUsername(caption.getElementsByClass("CaptionUsername").text());
            // ownText leaves out the username link's text, giving only the caption.
            builder.setCaption(caption.ownText());
        }

        for (Element media : doc.getElementsByClass("EmbeddedMedia")) {
            Element video = media.select("video[src]").first();
            Element image = media.select("img[src]").first();
            MediaEntry entry;
            // A block holding both a video and an img counts as a video.
            if (video != null) {
                entry = new MediaEntry(true);
                entry.setUrl(video.absUrl("src"));
            } else if (image != null) {
                entry = new MediaEntry(false);
                entry.setUrl(image.absUrl("src"));
            } else {
                // Blocks without a usable src are skipped, so media can be fewer than blocks.
                continue;
            }
            builder.mediaList.add(entry);
        }

        if (builder.mediaList.isEmpty()) {
            // No media at all throws rather than give an empty post.
            throw new Exception("no media in " + embedUrl);
        }

        builder.setOriginUrl(originUrl);
        return PostFactory.create(builder);
    }
}
