package com.elsanix.littlelive.ui;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.lidroid.mutils.utils.UIManager;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.enums.EnumTAB;

/**
 * The main screen: one tab per EnumTAB value, each hosting its screen.
 */
public class TabUI extends TabActivity {
    private static TabUI tabUI;

    public static TabUI getTabUI() {
        return tabUI;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabUI = this;
        setContentView(R.layout.tab);
        UIManager.getInstance().addActivity(this);
        TabHost tabHost = getTabHost();
        for (EnumTAB tab : EnumTAB.values()) {
            tabHost.addTab(tabHost.newTabSpec(tab.name()).setIndicator(tab.getTitle())
                    .setContent(new Intent(this, tab.getClazz())));
        }
    }

    /** A tab screen that finishes (the go-live tab once its room is made) leaves TabUI open. */
    @Override
    public void finishFromChild(Activity child) {
    }

    public void setCurrentTabByTag(EnumTAB tab) {
        getTabHost().setCurrentTabByTag(tab.name());
    }

    @Override
    protected void onDestroy() {
        UIManager.getInstance().removeActivity(this);
        if (tabUI == this) {
            tabUI = null;
        }
        super.onDestroy();
    }
}
