/*
 * Gson maps each field by its SerializedName JSON key; a key absent from the JSON leaves its field
 * null. Media nests in itself: a sidecar lists its children under edge_sidecar_to_children as
 * Edges of Media, each child an Edge whose node is another Media. Edges and Edge are generic so
 * the same wrapper holds both captions and child media, with Gson taking the node type from the
 * field's declared type argument.
 */
package com.renritor.instasave.igsave.ins.parse.new_;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The post held in an embed page's contextJSON script:
 * {"context":{"username","profile_pic_url"},"gql_data":{"shortcode_media":{...}}}.
 */
public class IGEmbedBean {
    @SerializedName("context")
    public Context context;
    @SerializedName("gql_data")
    public GqlData gqlData;

    public static class Context {
        @SerializedName("profile_pic_url")
        public String profilePicUrl;
        @SerializedName("username")
        public String username;
    }

    public static class GqlData {
        @SerializedName("shortcode_media")
        public Media shortcodeMedia;
    }

    /**
     * The post, or one child of a sidecar: __typename is GraphImage, GraphVideo or GraphSidecar.
     */
    public static class Media {
        @SerializedName("__typename")
        public String typename;
        @SerializedName("display_url")
        public String displayUrl;
        @SerializedName("video_url")
        public String videoUrl;
        @SerializedName("edge_media_to_caption")
        public Edges<Caption> edgeMediaToCaption;
        /**
         * Only a sidecar has children here; each child's own display_url and video_url give that
         * media.
         */
        @SerializedName("edge_sidecar_to_children")
        public Edges<Media> edgeSidecarToChildren;
    }

    public static class Edges<T> {
        @SerializedName("edges")
        public List<Edge<T>> edges;
    }

    public static class Edge<T> {
        @SerializedName("node")
        public T node;
    }

    public static class Caption {
        @SerializedName("text")
        public String text;
    }
}
