/*
 * Popup with two WheelViews and Submit and Cancel buttons. setPicker loads the lists and
 * setSelectOptions sets the wheel positions; Submit reports both positions to the listener, and
 * either button then closes the popup. With linkage, the first wheel's change listener loads the
 * matching sublist into the second wheel.
 */
package com.elsanix.littlelive.ui.dynamic.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elsanix.littlelive.R;

import java.util.ArrayList;

/**
 * 选项选择器: a first wheel and, when second items are given, a second wheel of the items that
 * belong to the first wheel's choice (with linkage it follows the first wheel, without it shows
 * the first list). There is no third wheel: the third option reported is always 0.
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {
    private final WheelView options1;
    private final WheelView options2;
    /**
     * Parallel to the first wheel's items: entry i is the second wheel's list for first item i.
     */
    private ArrayList<ArrayList<String>> options2Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pw_options, null);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        options1 = (WheelView) view.findViewById(R.id.options1);
        options2 = (WheelView) view.findViewById(R.id.options2);
        options1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (linkage && options2Items != null) {
                    // setAdapter resets the second wheel to its first item; newValue must also be
                    // a valid index into options2Items.
                    options2.setAdapter(new ArrayWheelAdapter(options2Items.get(newValue)));
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An opaque white background, which also lets outside touches and the back key close the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        this.linkage = linkage;
        options1.setAdapter(new ArrayWheelAdapter(options1Items));
        options2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            // The second wheel always starts with the first item's sublist; without linkage it
            // keeps that list whatever the first wheel shows.
            options2.setAdapter(new ArrayWheelAdapter(options2Items.get(0)));
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // option1 is applied first, so with linkage its change listener swaps the second list
        // before option2 is applied to it. setPicker already reset both wheels to 0, so (0, 0, 0)
        // notifies no listener.
        options1.setCurrentItem(option1);
        options2.setCurrentItem(option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel, or Submit with no listener set, only closes the popup.
        if (v.getId() == R.id.btnSubmit && optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(options1.getCurrentItem(), options2.getCurrentItem(), 0);
        }
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
