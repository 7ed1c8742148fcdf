package app.instagram.postsync;

import okhttp3.ResponseBody;

import retrofit2.http.Url;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Retrofit-style GET calls. The url parameter is the full request address, and the header values
 * are sent as given.
 */
public interface PostApi {
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    @GET
    Call<ResponseBody> fetchPage(@Header("Cookie") String sessionCookie, @Header("User-Agent") String userAgent, @Url String url);

    @GET
    Call<ResponseBody> fetchPageWithHeaders(
        @Header("Cookie") String sessionCookie,
        @Header("User-Agent") String userAgent,
        @Url String url
    );

    @GET
    Call<ResponseBody> fetchPageWithCookie(@Header("Cookie") String sessionCookie, @Url String url);
}
