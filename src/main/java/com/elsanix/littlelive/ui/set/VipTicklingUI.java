/*
 * Feedback screen: a multi-line text box shows how many of 200 characters are left as the user
 * types, and the submit button hands the work to a VipTickingP presenter, which reads the text
 * back through getContent. The presenter is created in prepareData, so it must have run before any
 * submit click.
 */
package com.elsanix.littlelive.ui.set;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;

/**
 * 意见反馈
 */
@ContentView(R.layout.vip_tickling)
public class VipTicklingUI extends BaseUI implements VipTickingP.VipTickingFace {
    // 意见反馈内容
    @ViewInject(R.id.ed_tick)
    private EditText ed_tick;
    @ViewInject(R.id.tv_legth)
    private TextView tv_legth;

    private VipTickingP vipTickingP;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        //可以输入多行
        ed_tick.setSingleLine(false);
        // Turning off horizontal scrolling together with setSingleLine(false) lets long text wrap
        // onto new lines instead of scrolling sideways.
        ed_tick.setHorizontallyScrolling(false);

        setTitle("意见反馈");

        ed_tick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The remaining count is 200 minus the current length, so 150 typed characters
                // show 50. Nothing here caps the input, so past 200 the shown number goes
                // negative.
                int leght = ed_tick.getText().length();
                tv_legth.setText("还可以输入" + (200 - leght) + "字");

            }
        });


    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.btn_tickling_submit)
    public void btn_tickling_submit(View view) {
        vipTickingP.feedback();
    }

    @Override
    protected void prepareData() {
        vipTickingP = new VipTickingP(this, getActivity());
    }

    @Override
    public String getContent() {
        // Trimmed, so surrounding whitespace is dropped and whitespace-only input comes back as an
        // empty string.
        return ed_tick.getText().toString().trim();
    }


}
