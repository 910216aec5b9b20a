/*
 * Help screen that only shows its layout under the title "帮助"; back closes it.
 */
package com.elsanix.littlelive.ui.vip;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;

@ContentView(R.layout.vip_howregister)
public class VipHowRegisterUI extends BaseUI {


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("帮助");
    }

    @Override
    protected void prepareData() {

    }

    @Override
    public void onLoadOver() {

    }
}
