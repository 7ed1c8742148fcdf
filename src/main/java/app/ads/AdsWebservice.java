package app.ads;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The maker's ads web service: the cross-promotion ads listed for a developer and an app. */
public interface AdsWebservice {
    /**
     * The path is relative to the base address. Retrofit needs that address to end in a slash, as
     * getAdsUrl's default does.
     */
    @GET("ads")
    Call<List<AdItem>> getAds(@Query("developer") String developer, @Query("app") String appKey);
}
