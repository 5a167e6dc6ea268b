/*
 * Builds the request for the "rewardsCatalog" call. It holds paging values, an advertising id and
 * a list of device descriptions, together with the token and profile id from
 * SkillSweetPreferences. Each Elements copies device values from those preferences when it is
 * constructed. A list of them is wrapped in ExtraInfo inside Params, and toString serializes the
 * whole tree with Gson, so the class nesting becomes the JSON nesting.
 */
package com.generic.pack.api.bean.req;

import android.content.Context;

import com.generic.pack.api.bean.BeanGenericApi;
import com.generic.pack.bean.GenericBean;
import com.generic.pack.utils.SkillUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Getter
@Setter
public class BeanRewardsCatalog extends BeanGenericApi {
    @Expose
    private String method="rewardsCatalog";
    @Expose
    private Params params;

    /**
     * elem is stored by reference in ExtraInfo, so changes the caller makes to the list before
     * serialization still show up in the JSON.
     */
    public BeanRewardsCatalog(Context context, int start, int limit, String adId, List<Elements> elem) {
        this.params=new Params(context, start, limit, adId, elem);
    }

    /**
     * Only the token and profile id are set here. start and limit stay 0, while ga_id, packageName
     * and extra_info stay null, and Gson omits the null ones, so no "extra_info" key is sent.
     */
    public BeanRewardsCatalog(Context context) {
        this.params=new Params(context);
    }


    /**
     * callSuper = false makes equals and hashCode compare only the fields declared here and ignore
     * anything GenericBean holds.
     */
    @EqualsAndHashCode(callSuper = false)
    @ToString
    @Getter
    @Setter
    public static class Params extends GenericBean{
        @Expose
        @SerializedName("extra_info")
        private ExtraInfo extra_info;
        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        @SerializedName("id_profile")
        private int idProfile;
        @Expose
        private int start;
        @Expose
        private int limit;
        @Expose
        private String ga_id;
        @Expose
        private boolean details;
        @Expose
        @SerializedName("package_name")
        private String packageName;

        {
            // Because this runs in the instance initializer, both constructors send "details":
            // true. Neither constructor sets packageName, so it reaches the JSON only through its
            // setter.
            this.details=true;
        }



        /**
         * adId goes into the "ga_id" key. The device list is wrapped under
         * extra_info.device_info.
         */
        public Params(Context context, int start, int limit, String adId, List<Elements> elem) {
            this.idToken= SkillUtils.SkillSweetPreferences.getToken(context);
            this.idProfile=SkillUtils.SkillSweetPreferences.getIdProfile(context);
            this.start=start;
            this.limit=limit;
            this.ga_id=adId;
            this.extra_info=new ExtraInfo(elem);
        }

        public Params(Context context) {
            this.idToken= SkillUtils.SkillSweetPreferences.getToken(context);
            this.idProfile=SkillUtils.SkillSweetPreferences.getIdProfile(context);
        }
    }

    /**
     * Example: with a list of two Elements this produces
     * "extra_info":{"device_info":[{...},{...}]}.
     */
    @EqualsAndHashCode(callSuper = false)
    @ToString
    @Getter
    @Setter
    public static class ExtraInfo extends GenericBean {
        @Expose
        @SerializedName("device_info")
        List<Elements> elem;

        public ExtraInfo(List<Elements> elem) {
            this.elem = elem;
        }
    }

    /**
     * Elements has no getters or setters. The constructor fills each field from one
     * SkillSweetPreferences getter, and any getter that returns null drops that key from the JSON.
     */
    public static class Elements {
        @Expose
        @SerializedName("android_vi")
        String androidVI;

        @Expose
        @SerializedName("android_vc")
        String androidVc;

        @Expose
        @SerializedName("android_vsdk")
        String androidVSDK;

        @Expose
        @SerializedName("android_type")
        String androidType;

        @Expose
        @SerializedName("android_manufacturer")
        String androidManufacturer;

        @Expose
        @SerializedName("android_model")
        String androidModel;

        @Expose
        @SerializedName("android_host")
        String androidHost;

        @Expose
        @SerializedName("android_fingerprint")
        String androidFinger;

        @Expose
        @SerializedName("android_brand")
        String androidBrand;

        @Expose
        @SerializedName("android_board")
        String androidBoard;

        @Expose
        @SerializedName("android_serial")
        String androidSerial;

        @Expose
        @SerializedName("android_id")
        String androidID;

        @Expose
        @SerializedName("android_user")
        String androidUser;

        /**
         * The value comes from getWvUserAgent and is sent under "webview_ua".
         */
        @Expose
        @SerializedName("webview_ua")
        String wvUserAgent;

        @Expose
        @SerializedName("type_connection")
        String connection;

        @Expose
        @SerializedName("os_version")
        String osVersion;

        /**
         * Values are read once here, so an Elements created before a preference changes keeps the
         * old value.
         */
        public Elements(Context context) {

            this.androidVI=SkillUtils.SkillSweetPreferences.getVI(context);
            this.androidVc=SkillUtils.SkillSweetPreferences.getVCode(context);
            this.androidVSDK=SkillUtils.SkillSweetPreferences.getVSDK(context);
            this.androidType=SkillUtils.SkillSweetPreferences.getType(context);
            this.androidManufacturer=SkillUtils.SkillSweetPreferences.getManufacturer(context);
            this.androidModel=SkillUtils.SkillSweetPreferences.getAndroidModel(context);
            this.androidHost=SkillUtils.SkillSweetPreferences.getHost(context);
            this.androidFinger=SkillUtils.SkillSweetPreferences.getFinger(context);
            this.androidBrand=SkillUtils.SkillSweetPreferences.getBrand(context);
            this.androidBoard=SkillUtils.SkillSweetPreferences.getBoard(context);
            this.androidSerial=SkillUtils.SkillSweetPreferences.getSerial(context);
            this.androidID=SkillUtils.SkillSweetPreferences.getAid(context);
            this.androidUser=SkillUtils.SkillSweetPreferences.getUser(context);
            this.wvUserAgent= SkillUtils.SkillSweetPreferences.getWvUserAgent(context);
            this.connection= SkillUtils.SkillSweetPreferences.getConnection(context);
            this.osVersion=SkillUtils.SkillSweetPreferences.getOsVersion(context);

        }
    }

    @Override
    public String toString(){
        // A plain new Gson() writes every non-transient field, not just the ones marked @Expose,
        // because @Expose only filters fields when Gson is built to exclude fields without it.
        return new Gson().toJson(this);
    }
}
