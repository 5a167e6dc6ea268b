/*
 * Flattens one rewards catalog entry into public display fields for a list item. The main
 * constructor scans the entry's action descriptions, keeps install rewards for action ids 50, 55,
 * 60 and 65, copies the game name, texts, image URLs, package and module type, and gathers
 * impression URLs. The other constructors fill only basic texts and images, or nothing. toString
 * renders the object as JSON through Gson.
 */
package com.generic.pack.bean.ui;

import android.content.Intent;

import com.generic.pack.api.bean.resp.BeanRewardsCatalogResponse.ADatum;
import com.generic.pack.api.bean.resp.BeanRewardsCatalogResponse.ActionDescription;
import com.generic.pack.api.bean.resp.BeanRewardsCatalogResponse.ImpressionList;
import com.generic.pack.utils.AcoLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ItemMainAdapter {

    public ADatum responseBean;

    public String title;

    public String description;

    public String urlThumb;

    public String urlThumbDisabled;

    public String urlCard;

    public String urlCardDisabled;

    public String urlGame;

    public String packageId;

    public String giftCoins;
    public ActionDescription actionDescriptionInstall;
    public ActionDescription actionDescriptionPlay;

    public String getGiftCoins() {
        return giftCoins;
    }

    public void setGiftCoins(String giftCoins) {
        this.giftCoins = giftCoins;
    }

    /**
     * Starts as an empty list, so constructors that add nothing leave it empty rather than null.
     */
    public List<String> impression_list = new ArrayList<>();

    public String rewardsCoinsValInstall;
    public String rewardsCoinsValPlay;

    public String rewardsCashValInstall;
    public String rewardsCashValPlay;

    public String rewardsCashVal;
    public String rewardsCoinsVal;

    public String moduleType;

    public String activeDate;

    /**
     * Holds the id of the last action description scanned, whatever its value.
     */
    public int action_id;

    public ItemMainAdapter(ADatum responseBean){

        // Each matching id overwrites the install fields, so with ids 50 then 65 the 65 entry
        // wins; id 50 leaves activeDate untouched, unlike 55, 60 and 65.
        for (ActionDescription actionDescription : responseBean.getActionDescription()) {
            if(actionDescription.getActionId() == 50){

                // Keeps a new ActionDescription built from the matched entry rather than the
                // response's own instance.
                this.actionDescriptionInstall = new ActionDescription(actionDescription);
                rewardsCashValInstall = actionDescription.getRewardsCash();
                rewardsCoinsValInstall = actionDescription.getRewardsCoins();

            } else if (actionDescription.getActionId() == 55) {

                this.actionDescriptionInstall = new ActionDescription(actionDescription);
                rewardsCashValInstall = actionDescription.getRewardsCash();
                rewardsCoinsValInstall = actionDescription.getRewardsCoins();
                activeDate = actionDescription.getActiveDate();

            }else if (actionDescription.getActionId() == 60) {

                this.actionDescriptionInstall = new ActionDescription(actionDescription);
                rewardsCashValInstall = actionDescription.getRewardsCash();
                rewardsCoinsValInstall = actionDescription.getRewardsCoins();
                activeDate = actionDescription.getActiveDate();

            } else if (actionDescription.getActionId() == 65) {

                this.actionDescriptionInstall = new ActionDescription(actionDescription);
                rewardsCashValInstall = actionDescription.getRewardsCash();
                rewardsCoinsValInstall = actionDescription.getRewardsCoins();
                activeDate = actionDescription.getActiveDate();

            }

            // These assignments run once per action description and take the same entry values
            // each time; with an empty action list they stay null and action_id stays 0.
            action_id = actionDescription.getActionId();
            title = responseBean.getGameName();
            description = responseBean.getDescription();
            urlThumb = responseBean.getUrlIcon();
            urlThumbDisabled = responseBean.getUrlIconDisabled();
            urlCard = responseBean.getUrlImage();
            urlCardDisabled = responseBean.getUrlImageDisabled();
            urlGame = responseBean.getUrlGame();
            packageId = responseBean.getPackageName();
            moduleType = responseBean.getModuleType();
        }


        // Collects only the URL of each impression, in the response's order.
        for (ImpressionList impressionList : responseBean.getImpressionList()) {
            this.impression_list.add(impressionList.getUrl());
        }

        // Logs the full entry through its toString.
        AcoLog.i("ItemMainAdapter", "set [ "+ responseBean.toString() + " ]");
    }

    public ItemMainAdapter(int title, int description, Intent intent){

    }

    /**
     * Sets only the basic texts, images and package; reward fields stay null and action_id stays
     * 0.
     */
    public ItemMainAdapter(String title, String description, String urlThumb, String urlCard, String packageId){
        this.title = title;
        this.description = description;
        this.urlThumb = urlThumb;
        this.urlCard = urlCard;
        this.packageId = packageId;
    }
    /**
     * Delegates to the Intent constructor, whose body is empty, so every field except
     * impression_list keeps its default.
     */
    public ItemMainAdapter(int title, int description){
        this(title, description, new Intent());
    }

    @Override
    public String toString() {
        // Gson serializes the public fields and, by default, leaves null fields out of the JSON.
        return new Gson().toJson(this);
    }
}
