package app.ads;

/** One cross-promotion ad of the maker's ads web service (JSON fields name, text, imgurl, link). */
public final class AdItem {
    /**
     * The field names are the JSON keys, so renaming a field stops it from being read.
     */
    private String name;
    private String text;
    private String imgurl;
    private String link;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "AdItem(name=" + name + ", text=" + text + ", imgurl=" + imgurl + ", link=" + link + ")";
    }
}
