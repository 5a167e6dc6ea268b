/*
 * Gson model of the userWallet answer, whose balances arrive as strings inside result.aData. The
 * two getters return those strings unparsed and are guarded against a missing result or aData.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BeanUserWalletResponse {

    @Expose
    private Result result;

    /**
     * Returns "" when result or aData is missing, but null when aData exists without
     * coin_balance.
     */
    public String getCoinBalance() {
        return result != null && result.aData != null ? result.aData.coinBalance : "";
    }

    /**
     * Uses the same fallbacks as getCoinBalance: "" when result or aData is missing, and null when
     * only cash_balance is absent.
     */
    public String getCashBalance() {
        return result != null && result.aData != null ? result.aData.cashBalance : "";
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Data
    public static class Result {
        @Expose
        private Boolean status;
        @Expose
        private String message;
        @Expose
        @SerializedName("error_code")
        private Integer errorCode;
        @Expose
        private AData aData;

        @Data
        public static class AData {
            /**
             * Kept as a String, so a caller that needs arithmetic has to parse it.
             */
            @Expose
            @SerializedName("coin_balance")
            private String coinBalance;
            @Expose
            @SerializedName("cash_balance")
            private String cashBalance;
        }
    }
}
