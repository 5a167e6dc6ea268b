/*
 * Once its children are inflated from XML, writes a title and an icon into each of six navigation
 * item views. Three parallel arrays hold the data for each item: the id of its container view, its
 * icon drawable and its title string. The NAVDRAWER_ITEM constants are the shared indices into
 * those arrays. setUpNavigationDrawer passes each index's triple to fillItem, which finds the icon
 * and title children inside that item's container.
 */
package com.generic.pack.ui.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.generic.pack.R;

/**
 * A {@link android.support.v4.widget.DrawerLayout} that fills its navigation drawer items
 * with their titles and icons once inflated.
 */
public class CustomDrawerLayout extends DrawerLayout {

    /**
     * Indices 0 to 5 into the three arrays below; adding an item needs a new constant and one
     * entry at that same position in each array.
     */
    protected static final int NAVDRAWER_ITEM_HOME = 0;
    protected static final int NAVDRAWER_ITEM_REWARDS = 1;
    protected static final int NAVDRAWER_ITEM_INVITE_FRIEND = 2;
    protected static final int NAVDRAWER_ITEM_HISTORY = 3;
    protected static final int NAVDRAWER_ITEM_TUTORIAL = 4;
    protected static final int NAVDRAWER_ITEM_SETTINGS = 5;
    // titles for navdrawer items (indices must correspond to the above)
    private static final int[] NAVDRAWER_TITLE_RES_ID = new int[]{
            R.string.navdrawer_item_home,
            R.string.navdrawer_item_rewards,
            R.string.navdrawer_item_invite_friend,
            R.string.navdrawer_item_history,
            R.string.navdrawer_item_tutorial,
            R.string.navdrawer_item_settings
    };
    // icons for navdrawer items (indices must correspond to above array)
    private static final int[] NAVDRAWER_ICON_RES_ID = new int[]{
            R.drawable.ic_menu_home, // Home
            R.drawable.ic_menu_rewards, // Rewards
            R.drawable.ic_menu_invite_friends, // Invite friends
            R.drawable.ic_menu_history, // History
            R.drawable.ic_menu_tutorials, // Tutorials
            R.drawable.ic_menu_settings  // Settings
    };
    /**
     * Ids of the container views inside the drawer, each expected to hold children with the ids
     * icon and title.
     */
    private static final int[] NAVDRAWER_LAYOUT_RES_ID = new int[]{
            R.id.navdrawer_item_home,
            R.id.navdrawer_item_rewards,
            R.id.navdrawer_item_invite_friend,
            R.id.navdrawer_item_history,
            R.id.navdrawer_item_tutorial,
            R.id.navdrawer_item_settings
    };

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // The item views only become children after inflation finishes, so the lookups in fillItem
        // need to run here and not in a constructor.
        super.onFinishInflate();

        setUpNavigationDrawer();
    }

    private void fillItem(int resId, int imageRes, int stringRes) {
        // Finds the container first and then the child inside it, so every item can reuse the same
        // icon and title ids; a container id missing from the layout throws a NullPointerException
        // here.
        ImageView icon = (ImageView) findViewById(resId).findViewById(R.id.icon);
        TextView title = (TextView) findViewById(resId).findViewById(R.id.title);

        title.setText(getContext().getString(stringRes));
        icon.setImageResource(imageRes);
    }

    void setUpNavigationDrawer() {

        //Navigation Drawer fill
        fillItem(NAVDRAWER_LAYOUT_RES_ID[NAVDRAWER_ITEM_HOME], NAVDRAWER_ICON_RES_ID[NAVDRAWER_ITEM_HOME], NAVDRAWER_TITLE_RES_ID[NAVDRAWER_ITEM_HOME]);
        // For example, NAVDRAWER_ITEM_REWARDS is 1, so the container navdrawer_item_rewards gets
        // the icon ic_menu_rewards and the title navdrawer_item_rewards.
        fillItem(NAVDRAWER_LAYOUT_RES_ID[NAVDRAWER_ITEM_REWARDS], NAVDRAWER_ICON_RES_ID[NAVDRAWER_ITEM_REWARDS], NAVDRAWER_TITLE_RES_ID[NAVDRAWER_ITEM_REWARDS]);
        fillItem(NAVDRAWER_LAYOUT_RES_ID[NAVDRAWER_ITEM_INVITE_FRIEND], NAVDRAWER_ICON_RES_ID[NAVDRAWER_ITEM_INVITE_FRIEND], NAVDRAWER_TITLE_RES_ID[NAVDRAWER_ITEM_INVITE_FRIEND]);
        fillItem(NAVDRAWER_LAYOUT_RES_ID[NAVDRAWER_ITEM_HISTORY], NAVDRAWER_ICON_RES_ID[NAVDRAWER_ITEM_HISTORY], NAVDRAWER_TITLE_RES_ID[NAVDRAWER_ITEM_HISTORY]);
        fillItem(NAVDRAWER_LAYOUT_RES_ID[NAVDRAWER_ITEM_TUTORIAL], NAVDRAWER_ICON_RES_ID[NAVDRAWER_ITEM_TUTORIAL], NAVDRAWER_TITLE_RES_ID[NAVDRAWER_ITEM_TUTORIAL]);
        fillItem(NAVDRAWER_LAYOUT_RES_ID[NAVDRAWER_ITEM_SETTINGS], NAVDRAWER_ICON_RES_ID[NAVDRAWER_ITEM_SETTINGS], NAVDRAWER_TITLE_RES_ID[NAVDRAWER_ITEM_SETTINGS]);
    }

}
