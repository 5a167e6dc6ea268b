/*
 * Holds a game configuration response parsed by Gson: a Result with status, message, error code
 * and an AData block that nests Country settings. The outer getters walk result → aData → country
 * and fall back to an empty string when a nested level is null, so callers get text without
 * checking each level.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class BeanGameGetConfigResponse {

    @Expose
    private Result result;

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Shared pattern for the country getters: if aData or country is null the answer is "",
     * otherwise the raw field, which may itself still be null.
     */
    public String getCurrencySymbol() {
        return getResult().getAData() != null && getResult().getAData().getCountry() != null ? getResult().getAData().getCountry().currencySymbol : "";
    }

    public String getRewardInviteCoins() {
        return getResult().getAData() != null && getResult().getAData().getCountry() != null ? getResult().getAData().getCountry().rewardInviteCoins : "";
    }

    public String getRewardInviteCash() {
        return getResult().getAData() != null && getResult().getAData().getCountry() != null ? getResult().getAData().getCountry().rewardInviteCash : "";
    }

    public String getMsisdnPrefix() {
        return getResult().getAData() != null && getResult().getAData().getCountry() != null ? getResult().getAData().getCountry().msisdnPrefix : "";
    }

    public String getMsisdnFormat() {
        return getResult().getAData() != null && getResult().getAData().getCountry() != null ? getResult().getAData().getCountry().msisdnFormat : "";
    }

    /**
     * The value is read from AData itself, yet the same Country null check applies, so it yields
     * "" whenever Country is absent.
     */
    public String getRewardCurrency() {
        return getResult().getAData() != null && getResult().getAData().getCountry() != null ? getResult().getAData().rewardCurrency : "";
    }

    @Override
    public String toString() {
        // A default Gson ignores @Expose, so every non-transient field is written out here.
        return new Gson().toJson(this);
    }

    @Data
    public static class Result {

        @Expose
        private Boolean status;
        @Expose
        private String message;
        /**
         * Maps the JSON key error_code; stays null when the key is missing.
         */
        @Expose
        @SerializedName("error_code")
        private Integer errorCode;
        @Expose
        private AData aData;

        @Data
        public static class AData {
            /**
             * Numbers and times here arrive as strings and are kept unparsed.
             */
            @Expose
            @SerializedName("reward_currency")
            private String rewardCurrency;
            @Expose
            @SerializedName("auto_refill_time")
            private String autoRefillTime;
            @Expose
            @SerializedName("costplay_coins")
            private String costplayCoins;
            @Expose
            private Country country;

            @Data
            public static class Country {
                @Expose
                @SerializedName("currency_symbol")
                private String currencySymbol;
                @Expose
                @SerializedName("reward_invite_coins")
                private String rewardInviteCoins;
                @Expose
                @SerializedName("reward_invite_cash")
                private String rewardInviteCash;
                @Expose
                @SerializedName("msisdn_prefix")
                private String msisdnPrefix;
                @Expose
                @SerializedName("msisdn_format")
                private String msisdnFormat;
            }
        }
    }
}
