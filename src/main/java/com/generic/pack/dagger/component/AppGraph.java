/*
 * Declares the injection targets of the app component: the application, the main activity and the
 * cash coins widget.
 */
package com.generic.pack.dagger.component;

import com.generic.pack.SkillApp;
import com.generic.pack.ui.MainActivityGeneric;
import com.generic.pack.ui.widget.LayoutCashCoins;

public interface AppGraph {
    void inject(SkillApp app);

    void inject(MainActivityGeneric mainActivityGeneric);

    void inject(LayoutCashCoins layoutCashCoins);

}
