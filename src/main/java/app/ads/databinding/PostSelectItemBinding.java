/*
 * Holds the five views of one row in the select-post list, handed in by its creator and kept in
 * final fields, so a holder reads them without repeated lookups.
 */
package app.ads.databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The views of res/layout/fragment_select_post_item.xml, looked up by PostSelectAdapter.
 */
public final class PostSelectItemBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView itemDownloaded;
    public final AppCompatImageView itemImage;
    public final AppCompatImageView itemImageVideo;
    public final AppCompatCheckBox itemSelect;

    /**
     * Only stores the views it is given, with no lookup or null check of its own.
     */
    public PostSelectItemBinding(RelativeLayout rootView, AppCompatImageView itemDownloaded, AppCompatImageView itemImage,
                                 AppCompatImageView itemImageVideo, AppCompatCheckBox itemSelect) {
        this.rootView = rootView;
        this.itemDownloaded = itemDownloaded;
        this.itemImage = itemImage;
        this.itemImageVideo = itemImageVideo;
        this.itemSelect = itemSelect;
    }
}
