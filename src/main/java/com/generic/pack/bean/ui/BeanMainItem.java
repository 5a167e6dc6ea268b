/*
 * Holds a main item's large and small image URLs, title and description, set by the constructor
 * and read through getters; the fields are package-private, so only classes in this package can
 * change them afterwards.
 */
package com.generic.pack.bean.ui;

import com.generic.pack.bean.GenericBean;

public class BeanMainItem extends GenericBean {

    String urlImageLarge;

    String urlImageSmall;

    String title;

    String description;

    public BeanMainItem(String urlImageLarge, String urlImageSmall, String title, String description){
        this.urlImageLarge = urlImageLarge;
        this.urlImageSmall = urlImageSmall;
        this.title = title;
        this.description = description;
    }

    public String getUrlImageLarge() {
        return urlImageLarge;
    }

    public String getUrlImageSmall() {
        return urlImageSmall;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
