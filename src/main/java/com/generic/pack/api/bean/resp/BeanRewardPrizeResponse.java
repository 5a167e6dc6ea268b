/*
 * Gson reads a reward reply into a "result" envelope whose "aData" object holds coin and cash
 * balances as strings. Three hand-written getters reach into the nested beans and return "" when a
 * level is missing. Gson works on fields, so these getters never change what is parsed or printed.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BeanRewardPrizeResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    /**
     * For {"result":{"status":true}}, aData is null, so this returns "". If aData is present but
     * lacks "coin_balance", it returns null.
     */
    public String getCoinBalance() {
        return result != null && result.aData != null ? result.aData.coinBalance : "";
    }

    public String getCashBalance() {
        return result != null && result.aData != null ? result.aData.cashBalance : "";
    }

    /**
     * Lombok generates no getMessage here because the outer class has no message field, so this
     * method does not clash with it.
     */
    public String getMessage() {
        return result != null ? result.message : "";
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    @Data
    public static class Result {

        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("error_code")
        @Expose
        private Integer errorCode;
        /**
         * A single object here, unlike the list of entries in the history reply.
         */
        @SerializedName("aData")
        @Expose
        private AData aData;

        @Data
        public static class AData {

            @SerializedName("coin_balance")
            @Expose
            private String coinBalance;
            @SerializedName("cash_balance")
            @Expose
            private String cashBalance;
        }
    }
}
