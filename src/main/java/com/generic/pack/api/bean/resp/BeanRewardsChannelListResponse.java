/*
 * Gson model of the rewardsChannelList answer, nested three levels deep. result wraps the status
 * fields and a list of channels, and each channel holds its own list of offers. toString writes
 * the whole tree back as JSON.
 */
package com.generic.pack.api.bean.resp;

import com.generic.pack.bean.GenericBean;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Answer of rewardsChannelList. Channels and their offers are Serializable because they travel
 * in fragment arguments.
 */
@Data
public class BeanRewardsChannelListResponse {

    @Expose
    private Result result;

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
        private List<ADatum> aData;

        /**
         * callSuper = false makes the generated equals and hashCode compare only the fields
         * declared here and ignore those in GenericBean. Two channels with equal id, type, name,
         * description, icon and offers therefore count as equal.
         */
        @EqualsAndHashCode(callSuper = false)
        @Data
        public static class ADatum extends GenericBean {
            @Expose
            @SerializedName("rewards_channel_id")
            private int rewardsChannelId;
            /**
             * 1 redeems to a phone number, 2 to an email address.
             */
            @Expose
            @SerializedName("rewards_channel_type")
            private int rewardsChannelType;
            @Expose
            @SerializedName("channel_name")
            private String channelName;
            @Expose
            @SerializedName("channel_description")
            private String channelDescription;
            @Expose
            @SerializedName("channel_icon")
            private String channelIcon;
            /**
             * The empty list is there so a channel without an offers key can still be iterated. An
             * explicit "offers": null in the JSON is set by Gson and replaces it with null.
             */
            @Expose
            private List<Offer> offers = new ArrayList<>();

            @EqualsAndHashCode(callSuper = false)
            @Data
            public static class Offer extends GenericBean {
                @Expose
                @SerializedName("offer_id")
                private String offerId;
                @Expose
                @SerializedName("offer_name")
                private String offerName;
                @Expose
                @SerializedName("offer_description")
                private String offerDescription;
                @Expose
                @SerializedName("offer_url_image")
                private String offerUrlImage;
                /**
                 * Costs are floats, so 1.5 is held exactly but a value such as 0.1 is only
                 * approximate.
                 */
                @Expose
                @SerializedName("rewards_coins_cost")
                private float rewardsCoinsCost;
                @Expose
                @SerializedName("rewards_cash_cost")
                private float rewardsCashCost;
            }
        }
    }
}
