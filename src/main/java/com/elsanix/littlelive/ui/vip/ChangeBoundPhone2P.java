/*
 * Presenter for the second step of the phone change. It calls the server through NetworkUtils and
 * reports back through the ChangeBoundPhone2Face view, which supplies the number, the typed code,
 * the countdown button and the popup layout. getCode requests an SMS code, keeps it and starts a
 * countdown. CheckCode verifies the typed code, and bindingMobile binds the number. When either of
 * those two succeeds, it makes the popup layout clickable and stores the new number in the
 * application object.
 */
package com.elsanix.littlelive.ui.vip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.CodeBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.HandlerCode;
import com.elsanix.littlelive.utils.NetworkUtils;

public class ChangeBoundPhone2P extends PresenterBase {

    public ChangeBoundPhone2Face changeBoundPhone2Face;

    public ChangeBoundPhone2P(ChangeBoundPhone2Face changeBoundPhone2Face, FragmentActivity activity) {
        this.changeBoundPhone2Face = changeBoundPhone2Face;
        setActivity(activity);
    }



    public void getCode() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().getSmsCode(changeBoundPhone2Face.getMobe(), "1", new HttpBack<CodeBean>() {
            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(CodeBean codeBean) {
                // The returned code is cached in the code field and also handed to the view.
                ChangeBoundPhone2P.this.code = codeBean.getCode();
                changeBoundPhone2Face.giveCode(ChangeBoundPhone2P.this.code);
                // Starts a 60-second countdown on the view's send button, using the two ARGB
                // colors given.
                HandlerCode.getHnadlerUtils().handleCode(changeBoundPhone2Face.getBtn(), 60, 0, 0, 0xFF6FC3E7, 0xFF999999);

            }
        });
    }

    /**
     * Last code returned by getSmsCode; null until a request succeeds.
     */
    private String code;


    public void CheckCode() {
        // An empty code is rejected locally, with no request sent.
        if (TextUtils.isEmpty(changeBoundPhone2Face.getCode())) {
            makeText("请输入验证码！");
        } else {
            NetworkUtils.getNetworkUtils().checkCode(changeBoundPhone2Face.getMobe(), changeBoundPhone2Face.getCode(), "1", new HttpBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    super.onSuccess(baseBean);
                    makeText("换绑成功！");
                    // getLinearLyout returns the popup's layout, so the popup must already exist
                    // when this succeeds.
                    changeBoundPhone2Face.getLinearLyout().setClickable(true);
                    application.setMobile(changeBoundPhone2Face.getMobe());
                }
            });
        }

    }

    /**
     * Only success is handled here; failures go to HttpBack's default onFailure.
     */
    public void bindingMobile() {
        NetworkUtils.getNetworkUtils().bindingMobile(changeBoundPhone2Face.getMobe(), new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // The view builds its popup first, because the next line reads the layout that
                // popup creates.
                changeBoundPhone2Face.bindingMobile();
                changeBoundPhone2Face.getLinearLyout().setClickable(true);
                application.setMobile(changeBoundPhone2Face.getMobe());
            }
        });
    }

    /**
     * View contract for this presenter: it supplies the input values and widgets the presenter
     * reads, and receives the code and the binding result.
     */
    public interface ChangeBoundPhone2Face {
        /**
         * 返回code值
         */
        String getCode();

        Button getBtn();

        void giveCode(String code);

        String getMobe();

        void bindingMobile();

        LinearLayout getLinearLyout();

    }

}
