/*
 * Builds the request for the "rewardPrize" call. Its Params carries the token and profile id from
 * SkillSweetPreferences, plus offer id, msisdn and email. Callers get an instance through Builder,
 * since the bean's constructor is private. The builder fills one Params, build hands it to the
 * bean, and toString serializes the bean to JSON with Gson.
 */
package com.generic.pack.api.bean.req;

import android.content.Context;

import com.generic.pack.api.bean.BeanGenericApi;
import com.generic.pack.utils.SkillUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Getter
@Setter
public class BeanRewardPrize extends BeanGenericApi {
    @Expose
    private String method="rewardPrize";
    @Expose
    private Params params;

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class Params {
        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        @SerializedName("id_profile")
        private int idProfile;
        @Expose
        private String msisdn;
        @Expose
        private String email;
        @Expose
        @SerializedName("offer_id")
        private String offerId;


        /**
         * email is not set by this constructor, so it stays null and Gson leaves the "email" key
         * out of the JSON.
         */
        public Params(Context context, String offerId, String msisdn) {
            this.idToken= SkillUtils.SkillSweetPreferences.getToken(context);
            this.idProfile=SkillUtils.SkillSweetPreferences.getIdProfile(context);
            this.offerId=offerId;
            this.msisdn=msisdn;

        }

        public Params(Context context) {
            this.idToken= SkillUtils.SkillSweetPreferences.getToken(context);
            this.idProfile=SkillUtils.SkillSweetPreferences.getIdProfile(context);
        }
    }

    private BeanRewardPrize(Context context) {
        this.params=new Params(context);
    }

    public static class Builder {

        private Params params;
        Context context;

        /**
         * The token and profile id are read from preferences once, when the Builder is made, not
         * when build is called.
         */
        public Builder(Context context){
            this.params=new Params(context);
            this.context=context;
        }
        public Builder setOfferId(String offerId) {
            this.params.offerId=offerId;
            return this;
        }

        public Builder setMsisdn(String msisdn) {
            this.params.msisdn=msisdn;
            return this;
        }

        public Builder setEmail(String email) {
            this.params.email=email;
            return this;
        }

        public BeanRewardPrize build(){
            // The Params that the private constructor makes is replaced on the next line, so the
            // bean carries the builder's own Params object. Setter calls made later on the same
            // Builder therefore also change beans it has already built.
            BeanRewardPrize bean=new BeanRewardPrize(this.context);
            bean.setParams(this.params);
            return bean;
        }


    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
