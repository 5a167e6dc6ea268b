/*
 * Carries a title and description pair for a reward entry, set once at construction.
 */
package com.generic.pack.bean.ui;

import com.generic.pack.bean.GenericBean;

public class BeanItemsReward extends GenericBean {

    public String title;
    public String desc;

    public BeanItemsReward(String title, String desc){
        this.title = title;
        this.desc = desc;
    }

}
