package com.elsanix.littlelive.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.elsanix.littlelive.MyApplication;

/**
 * Base of the fragments: the subclass inflates its layout into view, whose views are then bound,
 * and setControlBasis and prepareData run.
 */
public abstract class BaseFragment extends Fragment {
    protected LayoutInflater inflater;
    protected View view;
    protected MyApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = (MyApplication) getActivity().getApplication();
        loadViewLayout(inflater, container);
        ViewUtils.inject(this, view);
        setControlBasis();
        prepareData();
        return view;
    }

    protected abstract void loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void setControlBasis();

    protected abstract void prepareData();
}
