/*
 * Retrofit 1 service interface for the rewards backend: every method POSTs its request bean to the
 * endpoint root, so operations differ only by body type. Most operations come in a Callback form,
 * which runs asynchronously and returns void, and an rx Observable form; rewardsCatalog also has a
 * blocking form. SkillSweetClient turns this interface into a working proxy, using URL_BUCK_DEV as
 * the base URL.
 */
package com.generic.pack.api;

import com.generic.pack.api.bean.req.BeanActionCreateUser;
import com.generic.pack.api.bean.req.BeanActionUserUpdate;
import com.generic.pack.api.bean.req.BeanAuthenticate;
import com.generic.pack.api.bean.req.BeanCreateTokenIfExpired;
import com.generic.pack.api.bean.req.BeanGameGetConfig;
import com.generic.pack.api.bean.req.BeanHistory;
import com.generic.pack.api.bean.req.BeanRewardPrize;
import com.generic.pack.api.bean.req.BeanRewardsCatalog;
import com.generic.pack.api.bean.req.BeanRewardsChannelList;
import com.generic.pack.api.bean.req.BeanUserUpdate;
import com.generic.pack.api.bean.req.BeanUserValid;
import com.generic.pack.api.bean.req.BeanUserValidMobile;
import com.generic.pack.api.bean.req.BeanUserWallet;
import com.generic.pack.api.bean.req.RewardsRedirect;
import com.generic.pack.api.bean.resp.BeanActionCreateUserResponse;
import com.generic.pack.api.bean.resp.BeanActionUserUpdateResponse;
import com.generic.pack.api.bean.resp.BeanAuthenticateResponse;
import com.generic.pack.api.bean.resp.BeanCreateTokenIfExpiredResp;
import com.generic.pack.api.bean.resp.BeanGameGetConfigResponse;
import com.generic.pack.api.bean.resp.BeanHistoryResponse;
import com.generic.pack.api.bean.resp.BeanRewardPrizeResponse;
import com.generic.pack.api.bean.resp.BeanRewardsCatalogResponse;
import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;
import com.generic.pack.api.bean.resp.BeanUserUpdateResponse;
import com.generic.pack.api.bean.resp.BeanUserValidResponse;
import com.generic.pack.api.bean.resp.BeanUserWalletResponse;
import com.generic.pack.api.bean.resp.RewardsRedirectResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface SkillSweetApiClient {
    /**
     * Interface fields are implicitly public static final; these are fixed base URLs for other
     * environments.
     */
    String URL_STAGE = "https://stage.appvendor.example/api/service";
    String URL_LIVE = "https://www.appvendor.example/api/service";


    /**
     * Read from the skillsweet.api.url system property when the interface is first initialized,
     * falling back to the default URL; setting the property afterwards has no effect because the
     * value is fixed once.
     */
    String URL_BUCK_DEV = System.getProperty("skillsweet.api.url", "https://api.rewardsapp.example/v1");
    String URL_BETA = "https://beta.appvendor.example/api/service";


    /**
     * The path "/" sends each call to the endpoint root; the body is serialized by the adapter's
     * converter, and the Callback receives the parsed response or the failure, which Retrofit 1
     * delivers on the main thread on Android.
     */
    @POST("/")
    void authenticate(@Body BeanAuthenticate data,
                      Callback<BeanAuthenticateResponse> cb);

    //MCP Auth
    @POST("/")
    void createTokenIfExpired(@Body BeanCreateTokenIfExpired data,
                              Callback<BeanCreateTokenIfExpiredResp> cb);

    //MCP Rewards
    @POST("/")
    void actionCreateUser(@Body BeanActionCreateUser data,
                          Callback<BeanActionCreateUserResponse> cb);

    @POST("/")
    void actionUserUpdate(@Body BeanActionUserUpdate data,
                          Callback<BeanActionUserUpdateResponse> cb);

    @POST("/")
    void userUpdate(@Body BeanUserUpdate data,
                    Callback<BeanUserUpdateResponse> cb);

    @POST("/")
    void userValid(@Body BeanUserValid data,
                   Callback<BeanUserValidResponse> cb);

    /**
     * Shares userValid's response type, so both replies parse into the same bean.
     */
    @POST("/")
    void userValidMobile(@Body BeanUserValidMobile data,
                         Callback<BeanUserValidResponse> cb);

    @POST("/")
    void userWallet(@Body BeanUserWallet data,
                    Callback<BeanUserWalletResponse> cb);

    @POST("/")
    void rewardsRedirect(@Body RewardsRedirect data,
                         Callback<RewardsRedirectResponse> cb);

    @POST("/")
    void rewardsChannelList(@Body BeanRewardsChannelList data,
                            Callback<BeanRewardsChannelListResponse> cb);

    @POST("/")
    void rewardPrize(@Body BeanRewardPrize data,
                     Callback<BeanRewardPrizeResponse> cb);

    /**
     * Blocking form: returns the parsed response on the calling thread and throws RetrofitError on
     * failure, so it must not run on Android's main thread.
     */
    @POST("/")
    BeanRewardsCatalogResponse rewardsCatalog(@Body BeanRewardsCatalog data);

    @POST("/")
    void rewardsCatalog(@Body BeanRewardsCatalog data,
                        Callback<BeanRewardsCatalogResponse> cb);

    /**
     * Observable forms perform the request when subscribed and report failures through onError
     * instead of a Callback.
     */
    @POST("/")
    Observable<BeanRewardsCatalogResponse> rewardsCatalogRxJava(@Body BeanRewardsCatalog data);


    @POST("/")
    Observable<BeanRewardPrizeResponse> rewardPrizeRxJava(@Body BeanRewardPrize data);

    @POST("/")
    Observable<RewardsRedirectResponse> rewardsRedirectRxJava(@Body RewardsRedirect data);


    /**
     * Overloads authenticate above; Java picks this form when only the request bean is passed.
     */
    @POST("/")
    Observable<BeanAuthenticateResponse> authenticate(@Body BeanAuthenticate data);

    @POST("/")
    Observable<BeanCreateTokenIfExpiredResp> createTokenIfExpired(@Body BeanCreateTokenIfExpired data);

    @POST("/")
    Observable<BeanActionCreateUserResponse> actionCreateUser(@Body BeanActionCreateUser data);

    @POST("/")
    Observable<BeanRewardsChannelListResponse> rewardsChannelListRxJava(@Body BeanRewardsChannelList data);

    @POST("/")
    Observable<BeanUserWalletResponse> userWalletRxJava(@Body BeanUserWallet data);


    //MCP Games
    @POST("/")
    Observable<BeanGameGetConfigResponse> gameGetConfig(@Body BeanGameGetConfig data);

    /**
     * Like authenticate, createTokenIfExpired and actionCreateUser, gameGetConfig has both an
     * Observable and a Callback overload.
     */
    @POST("/")
    void gameGetConfig(@Body BeanGameGetConfig data,
                       Callback<BeanGameGetConfigResponse> cb);

    //MCP General
    @POST("/")
    void historyAction(@Body BeanHistory data,
                       Callback<BeanHistoryResponse> cb);


}
