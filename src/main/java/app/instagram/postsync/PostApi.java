package app.instagram.postsync;

import i.f0;

import l.c0.x;

/**
 * Retrofit-style GET calls. The url parameter is the full request address, and the header values
 * are sent as given.
 */
public interface PostApi {
    @l.c0.f_2
    l.b_2<f0> fetchUrl(@x String url);

    @l.c0.f_2
    l.b_2<f0> fetchPage(@l.c0.i_2("Cookie") String sessionCookie, @l.c0.i_2("User-Agent") String userAgent, @x String url);

    @l.c0.f_2
    l.b_2<f0> fetchPageWithHeaders(
        @l.c0.i_2("Cookie") String sessionCookie,
        @l.c0.i_2("User-Agent") String userAgent,
        @x String url
    );

    @l.c0.f_2
    l.b_2<f0> fetchPageWithCookie(@l.c0.i_2("Cookie") String sessionCookie, @x String url);
}
