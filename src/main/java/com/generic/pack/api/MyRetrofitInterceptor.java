/*
 * Retrofit request interceptor that attaches the stored session token as an X-Authorization header
 * to each outgoing request, adding nothing when no token is stored.
 */
package com.generic.pack.api;

import android.content.Context;

import com.generic.pack.utils.SkillUtils;

import retrofit.RequestInterceptor;

public class MyRetrofitInterceptor implements RequestInterceptor {

    private Context ctx;

    public MyRetrofitInterceptor(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void intercept(RequestFacade req) {
        String token = SkillUtils.SkillSweetPreferences.getToken(ctx);
        if (token != null) {
            req.addHeader("X-Authorization", token);
        }

    }
}
