/*
 * Passes a game card's thumbnail geometry, install/play button geometry, URLs, texts and
 * impression URLs between screens as Intent extras. configureIntent writes values under keys made
 * by prefixing each suffix constant with a package id, and the constructor or createObject reads
 * them back from the received Bundle with the same prefix. Both sides must use the same prefix
 * string, or every lookup misses. Lombok's Data adds accessors for the fields.
 */
package com.generic.pack.bean.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.generic.pack.bean.GenericBean;

import lombok.Data;

@Data
public class ImageParamAdapter extends GenericBean {

    /**
     * Key suffixes appended to the caller's package id; for the prefix abc, TOP forms the key
     * abc.top.
     */
    public static final String TOP = ".top";
    public static final String LEFT = ".left";
    public static final String WIDTH = ".width";
    public static final String HEIGHT = ".height";
    public static final String BITMAP = ".bitmap";
    public static final String DESCRIPTION = ".description";
    public static final String TITLE = ".title";
    public static final String PACKAGE = ".package";
    public static final String URL_THUMB = ".thumb";
    public static final String URL_GAME = ".game";
    public static final String URL_BACKGROUND = ".background";
    public static final String BTN_TOP = ".btn_top";
    public static final String BTN_LEFT = ".btn_left";
    public static final String BTN_WIDTH = ".btn_width";
    public static final String BTN_HEIGHT = ".btn_height";
    public static final String REWARD_INSTALL_PLAY = ".rewardInstallPlay";
    public static final String IMPRESSION_LIST = ".impression_list";


    /**
     * Thumbnail position and size, read from the TOP, LEFT, WIDTH and HEIGHT keys; configureIntent
     * does not write these, so they are 0 unless something else put them in the Bundle.
     */
    int thumbnailTop;

    int thumbnailLeft;

    int thumbnailWidth;

    int thumbnailHeight;

    /**
     * Install/play button geometry, written by configureIntent from btnTop, btnLeft, btnWidth and
     * btnHeight.
     */
    int btnInstallPlayTop;
    int btnInstallPlayLeft;
    int btnInstallPlayWidth;
    int btnInstallPlayHeight;

    String rewardInstallPlay;

    /**
     * Impression URLs as a String array; null when the key is absent.
     */
    String[] impressionList;

    String urlThumb;

    String urlGame;

    String urlBackground;

    String description;

    String title;

    String packageId;

    /**
     * Bitmap read as a Parcelable from the BITMAP key; configureIntent does not store one.
     */
    Bitmap bitmap;

    /**
     * Reads each value with Bundle getters, which return 0 for a missing int key and null for a
     * missing String, array or Parcelable key, so a wrong prefix yields an empty object rather
     * than an error.
     */
    public ImageParamAdapter(Bundle bundle, String packageId){
        this.thumbnailTop = bundle.getInt(packageId + ImageParamAdapter.TOP);
        this.thumbnailLeft = bundle.getInt(packageId + ImageParamAdapter.LEFT);
        this.thumbnailWidth = bundle.getInt(packageId + ImageParamAdapter.WIDTH);
        this.thumbnailHeight = bundle.getInt(packageId + ImageParamAdapter.HEIGHT);
        this.bitmap = bundle.getParcelable(packageId + ImageParamAdapter.BITMAP);
        this.description = bundle.getString(packageId + ImageParamAdapter.DESCRIPTION);
        this.title = bundle.getString(packageId + ImageParamAdapter.TITLE);
        // the package id is stored under the prefix repeated twice
        this.packageId = bundle.getString(packageId + packageId);
        this.urlThumb = bundle.getString(packageId + ImageParamAdapter.URL_THUMB);
        this.urlGame = bundle.getString(packageId + ImageParamAdapter.URL_GAME);
        this.urlBackground = bundle.getString(packageId + ImageParamAdapter.URL_BACKGROUND);
        this.btnInstallPlayTop = bundle.getInt(packageId + ImageParamAdapter.BTN_TOP);
        this.btnInstallPlayLeft = bundle.getInt(packageId + ImageParamAdapter.BTN_LEFT);
        this.btnInstallPlayWidth = bundle.getInt(packageId + ImageParamAdapter.BTN_WIDTH);
        this.btnInstallPlayHeight = bundle.getInt(packageId + ImageParamAdapter.BTN_HEIGHT);
        this.rewardInstallPlay = bundle.getString(packageId + ImageParamAdapter.REWARD_INSTALL_PLAY);
        this.impressionList = bundle.getStringArray(packageId + ImageParamAdapter.IMPRESSION_LIST);
    }

    public static ImageParamAdapter createObject(Bundle bundle, String packageId) {
        return new ImageParamAdapter(bundle, packageId);
    }

    /**
     * Stores the values as extras on the given Intent for the receiving screen to read back
     * through the constructor with the same packageId; packageName goes under the key
     * packageId+packageId, which the constructor reads into its packageId field.
     */
    public static void configureIntent(Intent intent, String packageId,
                                       String urlThumb, String urlGame,
                                       String urlBackground, String description, String title,
                                       String packageName, int btnTop, int btnLeft, int btnWidth, int btnHeight,
                                       String rewardInstallPlay, String[] impression_list) {

        // putExtra returns the same Intent, so the calls chain and every extra lands on the
        // caller's Intent.
        intent.putExtra(packageId + ImageParamAdapter.URL_THUMB, urlThumb)
                .putExtra(packageId + ImageParamAdapter.URL_GAME, urlGame)
                .putExtra(packageId + ImageParamAdapter.URL_BACKGROUND, urlBackground)
                .putExtra(packageId + ImageParamAdapter.DESCRIPTION, description)
                .putExtra(packageId + ImageParamAdapter.TITLE, title)
                .putExtra(packageId + packageId, packageName)
                .putExtra(packageId + ImageParamAdapter.BTN_LEFT, btnLeft)
                .putExtra(packageId + ImageParamAdapter.BTN_TOP, btnTop)
                .putExtra(packageId + ImageParamAdapter.BTN_WIDTH, btnWidth)
                .putExtra(packageId + ImageParamAdapter.BTN_HEIGHT, btnHeight)
                .putExtra(packageId + ImageParamAdapter.REWARD_INSTALL_PLAY, rewardInstallPlay)
                .putExtra(packageId + ImageParamAdapter.IMPRESSION_LIST, impression_list);


    }

}
