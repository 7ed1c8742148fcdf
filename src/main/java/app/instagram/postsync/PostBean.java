package app.instagram.postsync;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Plain record for one saved post, mapped by PostDaoImpl to the post table; list data is kept as
 * comma-joined strings and split by the getters. Defaults are empty strings and 1 for the two time
 * fields, so a fresh bean binds no null text. An id of 0 marks a bean not yet saved, because the
 * insert turns 0 into a new row id.
 */
public class PostBean {
    public int id;
    public String url = "";
    public String name = "";
    public String text = "";
    public String profilePic = "";
    public long time = 1;
    public String mediaUrls = "";
    public String mediaUrlsDownloaded = "";
    public long videoTime = 1;
    public String videoThumb = "";
    public String localUris = "";
    /**
     * state is not among the columns PostDaoImpl writes or reads, so it lives only in memory.
     */
    public int state = 0;

    /**
     * Lists parsed from the comma-joined strings; they are not stored in the table.
     */
    public ArrayList<String> mediaUrlList = new ArrayList<>();
    public ArrayList<String> localUriList = new ArrayList<>();

    public ArrayList<String> downloadedUrlList = new ArrayList<>();


    public final ArrayList<String> getDownloadedUrls(){
        // Once this cache holds an entry it is returned as is, so a later setMediaUrlsDownloaded
        // is not reflected; while it stays empty the string is parsed again on each call.
        if(this.downloadedUrlList.size() > 0){
            return this.downloadedUrlList;
        }

        // Example: "a,,b" splits into "a", "" and "b"; the empty piece is skipped, giving [a, b].
        List<String> list = StringsKt.split(this.mediaUrlsDownloaded, new String[]{","}, false, 0);
        for(String str:list){
            if (!TextUtils.isEmpty(str)) {
                this.downloadedUrlList.add(str);
            }
        }

        return this.downloadedUrlList;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setText(String str) {
        this.text = str;
    }

    public final void setProfilePic(String str) {
        this.profilePic = str;
    }

    public final void setMediaUrls(String str) {
        this.mediaUrls = str;
    }

    public final void setLocalUris(String str) {
        this.localUris = str;
    }


    @Override
    public String toString(){

        return "id "+id + "  name " + name + "  profile_pic"+profilePic +"   mediaurls"+mediaUrls+"  text"+text;
    }

    public final ArrayList<String> getLocalUris() {
        if (localUriList.size() > 0) {
            return this.localUriList;
        }

        List<String> list = StringsKt.split(this.localUris, new String[]{","}, false, 0);
        for(String str:list){
            if (!TextUtils.isEmpty(str)) {
                this.localUriList.add(str);
            }
        }

        return this.localUriList;
    }

    public final ArrayList<String> getMediaUrls() {
        // Unlike the other two getters this one rebuilds its list from mediaUrls on every call, so
        // it matches the current string, and a list returned earlier changes with it.
        this.mediaUrlList.clear();

        List<String> list = StringsKt.split(this.mediaUrls, new String[]{","}, false, 0);

        for (String str:list){
            if (!TextUtils.isEmpty(str)) {
                this.mediaUrlList.add(str);
            }
        }
        return this.mediaUrlList;
    }

    public final String getMediaUrlsText() { return this.mediaUrls; }

    public final void setMediaUrlsDownloaded(String str) {
        this.mediaUrlsDownloaded = str;
    }

}
