/*
 * Feeds a RecyclerView of dynamic posts from a list of DynamicListBean.DataBean, inflating
 * dynamic_fragment_item for each row. Row taps go to the ItemClickListener passed to the
 * constructor. The list is held by reference, so addAll appends to the caller's own list and then
 * refreshes the whole view. Binding only switches the picture by position parity, and the name and
 * time views are only looked up.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.DynamicListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Vip个人界面,我的动态 的Adapter
 */
public class VipMyDynamicAdapter extends RecyclerView.Adapter<VipMyDynamicAdapter.ViewHolder> {

    private List<DynamicListBean.DataBean> datas;
    private LayoutInflater inflater;
    private List<Integer> mHeight;
    private ItemClickListener itemClickListener;

    /**
     * datas must be non-null because getItemCount and addAll use it directly. The context serves
     * only to get the inflater.
     */
    public VipMyDynamicAdapter(List<DynamicListBean.DataBean> datas, Context context, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.datas = datas;
        inflater = LayoutInflater.from(context);

        mHeight = new ArrayList<Integer>();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.dynamic_fragment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Even positions show zhubo1 and odd positions show zhubo2, so rows 0, 1 and 2 show 1, 2
        // and 1.
        if (position % 2 == 0) {
            holder.im_zhubo.setImageResource(R.drawable.zhubo1);
        } else {
            holder.im_zhubo.setImageResource(R.drawable.zhubo2);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public void addAll(List<DynamicListBean.DataBean> newDatas) {
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView im_zhubo;
        private final TextView tv_name;
        private final TextView tv_time;
        private final RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            im_zhubo = (ImageView) itemView.findViewById(R.id.im_zhubo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.dynamic_RelativeLayout);
            // The whole row is clickable, and the holder acts as its own listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's position as currently laid out, which is the index
            // passed to the listener.
            itemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }
}
