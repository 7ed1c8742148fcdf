// Stand-in for Instagram's embed pages (the server): serves /p/<code>/embed/captioned/ for the posts in
// data/posts.json, rendered into the page shapes the app reads (the plain embed HTML or the contextJSON
// script), and /media/<file> with the bytes of data/media/<file>. Anything else, and an unknown code, is 404.
// Also stands in for the maker's ads web service: /ads answers the list in data/ads.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server on 127.0.0.1 and a free port. Tests and the start command run it and point the app
 * at it: {@code System.setProperty("instagram.url", server.start())}.
 */
public final class StandInServer {

    private static final Pattern EMBED_PATH = Pattern.compile("^/p/([^/]+)/embed(/captioned)?/?$");

    private final Path dataDir;
    private final Map<String, Post> posts = new LinkedHashMap<>();
    // path prefix -> handler: embed pages, media files and the ads list
    private final Map<String, HttpHandler> handlers = new LinkedHashMap<>();
    private String baseUrl;

    /** Serves the data under stubs/server/data (Maven runs the tests in the project folder). */
    public StandInServer() {
        this.dataDir = Paths.get("stubs", "server", "data");
        handlers.put("/p/", this::embedPage);
        handlers.put("/media/", this::media);
        handlers.put("/ads", this::ads);
    }

    /** Reads the data, starts the server and returns its base URL, "http://127.0.0.1:PORT". */
    public String start() throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("posts.json"), StandardCharsets.UTF_8)) {
            for (Post post : new Gson().fromJson(reader, PostList.class).posts) {
                posts.put(post.shortcode, post);
            }
        }
        // Port 0 lets the system pick a free port and the loopback address keeps the server on
        // this machine, unlike the real embed pages, which come from Instagram's fixed public host
        // over HTTPS; the chosen port is read back afterwards to build baseUrl.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (Map.Entry<String, HttpHandler> entry : handlers.entrySet()) {
            server.createContext(entry.getKey(), entry.getValue());
        }
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    private void embedPage(HttpExchange exchange) throws IOException {
        Matcher matcher = EMBED_PATH.matcher(exchange.getRequestURI().getPath());
        Post post = matcher.matches() ? posts.get(matcher.group(1)) : null;
        if (post == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Page not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String page = "contextJSON".equals(post.page) ? contextJsonPage(post) : htmlPage(post);
        send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        Path file = dataDir.resolve("media").resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(name), Files.readAllBytes(file));
    }

    /**
     * The ads list (AdsWebservice's GET ads?developer=&app=) from data/ads.json, whatever the query; each
     * ad's imgurl there names a file of data/media and is sent as its full /media/ address.
     */
    private void ads(HttpExchange exchange) throws IOException {
        if (!"/ads".equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonArray ads;
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("ads.json"), StandardCharsets.UTF_8)) {
            ads = new Gson().fromJson(reader, JsonArray.class);
        }
        for (JsonElement ad : ads) {
            JsonObject object = ad.getAsJsonObject();
            object.addProperty("imgurl", mediaUrl(object.get("imgurl").getAsString()));
        }
        send(exchange, 200, "application/json; charset=utf-8", ads.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The plain embed HTML: the markup EmbedScraper's class comment describes. */
    private String htmlPage(Post post) {
        // Profile links point at this server, which has no handler for /<username>/ and answers
        // them with 404, unlike Instagram, where the same path opens the user's profile page.
        String profile = baseUrl + "/" + escape(post.username) + "/";
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Instagram</title></head>\n<body>\n");
        html.append("<div class=\"Embed\">\n");
        html.append("<div class=\"Header\"><a class=\"Avatar InsideRing\" href=\"").append(profile)
                .append("\"><img src=\"").append(mediaUrl(post.avatar)).append("\" alt=\"\"></a>")
                .append("<a class=\"UsernameText\" href=\"").append(profile).append("\">")
                .append(escape(post.username)).append("</a></div>\n");
        for (Media media : post.media) {
            if ("video".equals(media.type)) {
                html.append("<div class=\"EmbeddedMedia\"><video class=\"EmbeddedMediaVideo\" src=\"")
                        .append(mediaUrl(media.file)).append("\"></video></div>\n");
            } else {
                html.append("<div class=\"EmbeddedMedia\"><img class=\"EmbeddedMediaImage\" src=\"")
                        .append(mediaUrl(media.file)).append("\" alt=\"\"></div>\n");
            }
        }
        html.append("<div class=\"Caption\"><a class=\"CaptionUsername\" href=\"").append(profile).append("\">")
                .append(escape(post.username)).append("</a> ").append(escape(post.caption)).append("</div>\n");
        html.append("</div>\n");
        html.append(dataScript(post.shortcode, JsonNull.INSTANCE));
        html.append("</body></html>\n");
        return html.toString();
    }

    /**
     * The page whose post sits only in the script: "contextJSON" holds the post as a JSON text
     * {"context":{...},"gql_data":{"shortcode_media":{...}}}, with no media markup in the body.
     */
    private String contextJsonPage(Post post) {
        JsonObject context = new JsonObject();
        context.addProperty("username", post.username);
        context.addProperty("profile_pic_url", mediaUrl(post.avatar));

        JsonObject captionNode = new JsonObject();
        captionNode.addProperty("text", post.caption);
        JsonObject media = post.media.size() == 1 ? node(post.media.get(0)) : new JsonObject();
        if (post.media.size() != 1) {
            JsonArray children = new JsonArray();
            for (Media child : post.media) {
                children.add(edge(node(child)));
            }
            media.addProperty("__typename", "GraphSidecar");
            media.addProperty("display_url", mediaUrl(post.media.get(0).file));
            media.add("edge_sidecar_to_children", edges(children));
        }
        media.addProperty("shortcode", post.shortcode);
        JsonArray captionEdges = new JsonArray();
        captionEdges.add(edge(captionNode));
        media.add("edge_media_to_caption", edges(captionEdges));

        JsonObject gqlData = new JsonObject();
        gqlData.add("shortcode_media", media);
        JsonObject contextJson = new JsonObject();
        contextJson.add("context", context);
        contextJson.add("gql_data", gqlData);
        String contextText = new GsonBuilder().disableHtmlEscaping().create().toJson(contextJson);

        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Instagram</title></head>\n<body>\n"
                + "<div class=\"Embed\"></div>\n"
                + dataScript(post.shortcode, new JsonPrimitive(contextText))
                + "</body></html>\n";
    }

    /** window.__additionalDataLoaded('extra',{"shortcode":...,"contextJSON":...}); in a script tag. */
    private static String dataScript(String shortcode, JsonElement contextJson) {
        JsonObject extra = new JsonObject();
        extra.addProperty("shortcode", shortcode);
        extra.add("contextJSON", contextJson);
        // Gson's default HTML escaping writes "<", ">" and "&" as unicode escapes, so none ends the script
        return "<script type=\"text/javascript\">window.__additionalDataLoaded('extra',"
                + new GsonBuilder().serializeNulls().create().toJson(extra) + ");</script>\n";
    }

    private JsonObject node(Media media) {
        JsonObject node = new JsonObject();
        if ("video".equals(media.type)) {
            node.addProperty("__typename", "GraphVideo");
            node.addProperty("video_url", mediaUrl(media.file));
        } else {
            node.addProperty("__typename", "GraphImage");
            node.addProperty("display_url", mediaUrl(media.file));
        }
        return node;
    }

    private static JsonObject edge(JsonObject node) {
        JsonObject edge = new JsonObject();
        edge.add("node", node);
        return edge;
    }

    private static JsonObject edges(JsonArray list) {
        JsonObject edges = new JsonObject();
        edges.add("edges", list);
        return edges;
    }

    /**
     * Avatars, photos and videos all come from this server's /media/ path, unlike Instagram's
     * pages, which link them on separate content hosts.
     */
    private String mediaUrl(String file) {
        return baseUrl + "/media/" + file;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    static final class PostList {
        List<Post> posts;
    }

    static final class Post {
        String shortcode;
        String page;
        String username;
        String avatar;
        String caption;
        List<Media> media;
    }

    static final class Media {
        String type;
        String file;
    }
}
