/*
 * Withdrawal screen where the user picks a preset amount tile or types an amount of 冰淇淋 to cash
 * out. prepareData creates a VipAccountP, attaches a grid adapter and requests both the option
 * list and the exchange ratio with type "2". The replies arrive through getAccountAList, which
 * fills the grid, and ratio, which shows the rate. The tile selection and the typed amount are
 * kept mutually exclusive in one direction: typing clears the tile, and submit sends whichever is
 * active to userCash.
 */
package com.elsanix.littlelive.ui.vip;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.VipExchangeAdapter;
import com.elsanix.littlelive.beans.AccountBean;
import com.elsanix.littlelive.beans.RatioBean;
import com.elsanix.littlelive.ui.BaseUI;

import java.util.List;

@ContentView(R.layout.vip_exchange)
public class VipExchangeUI extends BaseUI implements VipAccountP.VipAccountFace {


    @ViewInject(R.id.tv_exchange_coin)
    private TextView tv_exchange_coin;// 冰淇淋

    @ViewInject(R.id.et_exchange_money)
    private EditText et_exchange_money;// 冰淇淋

    @ViewInject(R.id.vip_exchange_gridView)
    private GridView gridView;

    @ViewInject(R.id.tv_Exchange_qibi)
    private TextView tv_Exchange_qibi;

    private VipAccountP vipAccountP;
    // Adapter
    private VipExchangeAdapter<AccountBean> vipExchangeAdapter;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("提现");
    }


    @Override
    protected void prepareData() {
        vipAccountP = new VipAccountP(this, getActivity());

        vipExchangeAdapter = new VipExchangeAdapter<>();

        gridView.setAdapter(vipExchangeAdapter);

        vipExchangeAdapter.setType(2);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position becomes the adapter's selection, which submit reads later;
                // -1 means no tile is selected.
                vipExchangeAdapter.setClickTemp(position);


            }
        });


        // Both requests send "2" for withdrawal; the option list returns through getAccountAList
        // and the rate through ratio.
        vipAccountP.rechargeCashList("2");// 类型 1是充值 2是提现

        vipAccountP.ratio("2");// 类型 1是充值 2是提现


        // The balance comes from the cached user bean and is not refreshed on this screen.
        tv_exchange_coin.setText(application.getUsersBean().getUserMoney().getIceCream());

        et_exchange_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text resets the tile selection to -1. Clearing the field
                // afterwards does not bring the old tile back.
                if (!TextUtils.isEmpty(et_exchange_money.getText().toString())) {
                    vipExchangeAdapter.setClickTemp(-1);
                }
            }
        });


    }

    /**
     * 提交
     *
     * @param view
     */
    @OnClick(R.id.btn_Vip_Exchange_submit)
    private void vip_Exchange_btnSubmit(View view) {
        // The request is rejected only when neither input is set: no tile (-1) and an empty field.
        if (vipExchangeAdapter.getClickTemp() == -1 && TextUtils.isEmpty(et_exchange_money.getText().toString())) {
            makeText("请选择或输入要充值金额");
        } else {
            String type = "";//转账方式 1:为选择转,2为自输入
            String accountId = "";
            String coin = "";
            // A tile is checked first. If the user types "50" and then taps tile 3, type "1" is
            // sent with tile 3's id and amount, and the typed "50" is ignored.
            if (vipExchangeAdapter.getClickTemp() != -1) {
                type = "1";
                accountId = vipExchangeAdapter.getItem(vipExchangeAdapter.getClickTemp()).getId();
                coin = vipExchangeAdapter.getItem(vipExchangeAdapter.getClickTemp()).getIceCream();
            } else {
                // The typed path sends an empty accountId and passes the raw text with no trimming
                // or number check.
                type = "2";
                coin = et_exchange_money.getText().toString();
            }
            vipAccountP.userCash(coin, type, accountId, "");
        }
    }

    @Override
    public void onLoadOver() {

    }


    @Override
    public void getTel(String tel) {


    }

    @Override
    public void getAccountAList(List<AccountBean> list, boolean isFirst) {

        // Each reply replaces the whole grid content.
        vipExchangeAdapter.setList(list);


    }

    @Override
    public void ratio(RatioBean ratioBean) {
        // For example, price 10 and cion 1 produce "(10冰淇淋=1元)".
        tv_Exchange_qibi.setText("(" + ratioBean.getPrice() + "冰淇淋=" + ratioBean.getCion() + "元)");
    }


}
