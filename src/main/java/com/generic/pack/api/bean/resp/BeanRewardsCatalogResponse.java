/*
 * Gson-mapped model of a rewards catalog reply: a Result carries status, message, error code and a
 * list of ADatum offers, each holding a game's links, images, reward amounts, per-action rewards
 * and impression URLs. Lombok @Data generates accessors, equals, hashCode and constructors where
 * none are declared, @SerializedName maps the snake_case JSON keys, and toString turns the object
 * back into JSON.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class BeanRewardsCatalogResponse {
    @Expose
    private Result result;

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
        private List<ADatum> aData = new ArrayList<>();
    }

    @Data
    public static class ADatum {
        @Expose
        @SerializedName("package_name")
        private String packageName;
        @Expose
        @SerializedName("module_type")
        private String moduleType;
        @Expose
        @SerializedName("url_game")
        private String urlGame;
        @Expose
        @SerializedName("url_icon")
        private String urlIcon;
        @Expose
        @SerializedName("url_icon_disabled")
        private String urlIconDisabled;
        @Expose
        @SerializedName("url_image")
        private String urlImage;
        @Expose
        @SerializedName("url_image_disabled")
        private String urlImageDisabled;
        @Expose
        private String description;
        @Expose
        @SerializedName("rewards_coins")
        private String rewardsCoins;
        @Expose
        @SerializedName("rewards_money")
        private String rewardsMoney;
        @Expose
        @SerializedName("game_name")
        private String gameName;
        @Expose
        @SerializedName("action_description")
        private List<ActionDescription> actionDescription = new ArrayList<>();
        @Expose
        @SerializedName("impression_list")
        private List<ImpressionList> impression_list =  new ArrayList<>();

        // Camel-case alias of getImpression_list()
        public List<ImpressionList> getImpressionList() {
            return impression_list;
        }
    }

    @Data
    public static class ActionDescription {
        /**
         * Being a primitive int, a missing action_id leaves 0 rather than null.
         */
        @Expose
        @SerializedName("action_id")
        private int actionId;
        @Expose
        @SerializedName("action_name")
        private String actionName;
        @Expose
        @SerializedName("rewards_coins")
        private String rewardsCoins;
        @Expose
        @SerializedName("rewards_cash")
        private String rewardsCash;
        @Expose
        @SerializedName("action_description")
        private String actionDescription;
        @Expose
        @SerializedName("active_date")
        private String activeDate;

        /**
         * Declaring the copy constructor removes the implicit default one, so this keeps a no-arg
         * constructor for Gson to create instances with.
         */
        public ActionDescription() {}

        // Copies every field except activeDate
        public ActionDescription(ActionDescription actionDescription) {
            // A null argument throws NullPointerException here; the copy's activeDate starts null.
            actionId = actionDescription.actionId;
            actionName = actionDescription.actionName;
            rewardsCoins = actionDescription.rewardsCoins;
            rewardsCash = actionDescription.rewardsCash;
            this.actionDescription = actionDescription.actionDescription;
        }
    }

    @Data
    public static class ImpressionList {
        @Expose
        @SerializedName("url")
        private String url;
    }

    @Override
    public String toString() {
        // A plain Gson ignores @Expose, so every field is written, while null fields are left out
        // by default.
        return new Gson().toJson(this);
    }
}
