/*
 * RecyclerView adapter for the feed of posts. Each row shows nickname, date, content, a round
 * avatar and the post image. It keeps the caller's own list and appends to it in addAll. Row taps
 * go to the ItemClickListener with the row's layout position, and getData lets callers fetch that
 * row's bean.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.DynamicListBean;
import com.elsanix.littlelive.utils.MyConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicFragmentAdapter extends RecyclerView.Adapter<DynamicFragmentAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Holds the list passed to the constructor, not a copy, so addAll also grows the caller's
     * list.
     */
    private List<DynamicListBean.DataBean> datas;
    private ItemClickListener itemClickListener;
    private List<Integer> mHeight;

    /**
     * The context is used only to build the inflater.
     */
    public DynamicFragmentAdapter(List<DynamicListBean.DataBean> datas, Context context, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        mHeight = new ArrayList<>();
    }

    /**
     * 获取数据
     *
     * @param position 数据位置
     * @return DataBean
     */
    public DynamicListBean.DataBean getData(int position) {

        return datas.get(position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.dynamic_fragment_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bound holder is kept out of recycling, so a field skipped below keeps its layout
        // default instead of showing another post's value.
        holder.setIsRecyclable(false);
        DynamicListBean.DataBean data = getData(position);
        if (!TextUtils.isEmpty(data.getContent())) {
            holder.tv_content.setText(data.getContent());
        }

        if (!TextUtils.isEmpty(data.getNick())) {
            holder.tv_name.setText(data.getNick());
        }

        // A time of 0 counts as missing; otherwise it is read as milliseconds. getYear counts from
        // 1900 and getMonth from 0, and nothing is zero-padded, so month index 2 and day 5 print
        // as 3-5.
        if (data.getTime() != 0) {
            Date date = new Date(data.getTime());
            holder.tv_time.setText(date.getYear() + 1900 + "-" + (date.getMonth() + 1) + "-" + date.getDate());
        }

        if (!TextUtils.isEmpty(data.getThumb())) {
            // The avatar loads with the round display options; the post image below uses the
            // loader's defaults.
            ImageLoader.getInstance().displayImage(data.getThumb(), holder.iv_thumb,MyConfig.optionsRound);
            Log.i("我的头像",data.getThumb());
        }

        if (!TextUtils.isEmpty(data.getImage())) {
            ImageLoader.getInstance().displayImage(data.getImage(), holder.im_zhubo);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 添加数据
     *
     * @param newDatas 数据
     */
    public void addAll(List<DynamicListBean.DataBean> newDatas) {
        // Appends to the shared list and redraws all rows rather than notifying only the inserted
        // range.
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }


    /**
     * 条目点击事件(监听).
     */
    public interface ItemClickListener {

        /**
         * onItemClick.
         *
         * @param position 位置
         * @param view     view
         */
        void onItemClick(int position, View view);

    }


    /**
     * RecyclerView Item的ViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tv_name;
        private final TextView tv_time;
        private final TextView tv_content;
        private final ImageView iv_thumb;
        private final ImageView im_zhubo;
        private final RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {

            super(itemView);
            im_zhubo = (ImageView) itemView.findViewById(R.id.im_zhubo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.dynamic_RelativeLayout);
            // The whole row is the click target, handled by the holder's own onClick.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getLayoutPosition gives the position as currently laid out, which matches getData as
            // long as the list has not changed since the last layout.
            itemClickListener.onItemClick(getLayoutPosition(), v);

        }

    }


}
