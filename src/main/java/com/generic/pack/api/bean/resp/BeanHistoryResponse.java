/*
 * Gson maps a JSON reply into nested Lombok beans: a "result" envelope holding a status flag, a
 * message, an error code and an "aData" list of history entries, each of which may carry a nested
 * details object. Gson fills fields directly by their @SerializedName keys, so the Java names can
 * differ from the JSON. @Expose only has an effect if the deserializing Gson was built to require
 * it. Every nested type is a public static class, so Gson can construct it without an outer
 * instance.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class BeanHistoryResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    /**
     * Status, message and error code are boxed types, so a key absent from the reply stays null
     * rather than defaulting to false or 0.
     */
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
         * Stays null when the reply has no "aData" key, so check for null before iterating.
         */
        @SerializedName("aData")
        @Expose
        private List<ADatum> aData;

        @Data
        public static class ADatum {

            @SerializedName("action_name")
            @Expose
            private String actionName;
            @SerializedName("date_insert")
            @Expose
            private String dateInsert;
            @SerializedName("description")
            @Expose
            private String description;
            @SerializedName("details")
            @Expose
            private Details details;
            /**
             * Primitive, so a missing or null "id_action" leaves 0, which cannot be told apart
             * from a real 0.
             */
            @SerializedName("id_action")
            @Expose
            private int idAction;
            @SerializedName("id_game")
            @Expose
            private Integer idGame;
            @SerializedName("id_profile")
            @Expose
            private String idProfile;
            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("status")
            @Expose
            private String status;
            /**
             * Dates and elapsed times are kept as the raw strings from the reply and are never
             * parsed here.
             */
            @SerializedName("click_date")
            @Expose
            private String clickDate;
            /**
             * Primitive like idAction: an absent "coins" value reads as 0.
             */
            @SerializedName("coins")
            @Expose
            private int coins;
            @SerializedName("note")
            @Expose
            private String note;
            @SerializedName("icon")
            @Expose
            private String icon;
            @SerializedName("icon_url")
            @Expose
            private String iconUrl;
            @SerializedName("time_elapsed")
            @Expose
            private String timeElapsed;

            /**
             * Gson uses this for the "details" object; the field stays null when the entry has
             * none.
             */
            @Data
            public static class Details {

                @SerializedName("bundle_code")
                @Expose
                private String bundleCode;
                @SerializedName("message")
                @Expose
                private String message;
            }
        }
    }
}
