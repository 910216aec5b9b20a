/*
 * Shows recommended hosts in a RecyclerView with a nickname, round avatar, gender tag and
 * signature, and lets the user drag a row by touching its avatar. Dragging goes through an
 * ItemTouchHelper supplied with setItemTouchHelper, which must be set before any avatar is
 * touched. The data list is replaced as a whole through the notifyDataSetChanged(List) overload,
 * and getData returns the bean at a position.
 */
package com.elsanix.littlelive.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.RecommendZhuboBean;
import com.elsanix.littlelive.utils.MyConfig;

import java.util.List;

/**
 * vip界面,推荐主播的adapter
 */
public class VipRecommendLiveAdapter extends RecyclerView.Adapter<VipRecommendLiveAdapter.ViewHolder> {

    private ItemTouchHelper itemTouchHelper;

    /**
     * May be null; getItemCount then reports zero, so no row is bound.
     */
    private List<RecommendZhuboBean> recommendZhuboBeen = null;
    public VipRecommendLiveAdapter(List<RecommendZhuboBean> recommendZhuboBeen) {
        this.recommendZhuboBeen = recommendZhuboBeen;
    }

    /**
     * An overload, not an override: it swaps in the caller's list reference and then refreshes
     * every row.
     */
    public void notifyDataSetChanged(List<RecommendZhuboBean> recommendZhuboBeen){
        this.recommendZhuboBeen = recommendZhuboBeen;
        super.notifyDataSetChanged();
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_recommendzhubo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The nick is written even when empty, so a recycled row drops the last entry's nick.
        holder.nick.setText(recommendZhuboBeen.get(position).getNick());

        // An empty or null thumb falls back to the app icon; otherwise the image is loaded from
        // the thumb value. Either way the avatar is set on every bind.
        if(TextUtils.isEmpty(recommendZhuboBeen.get(position).getThumb())){
            holder.thumb.setImageResource(R.drawable.icon);
        }
        if(!TextUtils.isEmpty(recommendZhuboBeen.get(position).getThumb())){
            ImageLoader.getInstance().displayImage(recommendZhuboBeen.get(position).getThumb(), holder.thumb, MyConfig.optionsRound);
        }

        // Gender 0 clears the gender image, 1 shows the boy tag, and any other value shows the
        // girl tag.
        if(recommendZhuboBeen.get(position).getGender()==0){
            holder.gender.setImageDrawable(null);
        }else if(recommendZhuboBeen.get(position).getGender()==1){
            //男
            holder.gender.setImageResource(R.drawable.boy_tag);
        }else{
            //女
            holder.gender.setImageResource(R.drawable.girl_tag);
        }
        // The signature is written even when empty, so a recycled row drops the last entry's.
        holder.sign.setText(recommendZhuboBeen.get(position).getSign());
    }

    @Override
    public int getItemCount() {
        return recommendZhuboBeen==null?0:recommendZhuboBeen.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
     */
    public RecommendZhuboBean getData(int position){
        return recommendZhuboBeen.get(position);
    }
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener{

        TextView nick;// 昵称
        ImageView thumb;// 头像
        private final TextView sign;// 签名
        private final ImageView gender;// 性别

        public ViewHolder(View itemView) {
            super(itemView);
            nick= (TextView) itemView.findViewById(R.id.iv_vip_recomment_nick);
            thumb= (ImageView) itemView.findViewById(R.id.iv_vip_recomment_thumb);
            sign= (TextView) itemView.findViewById(R.id.iv_vip_recomment_sign);
            gender= (ImageView) itemView.findViewById(R.id.iv_vip_recomment_gender);
            // Only the avatar starts a drag; touches elsewhere in the row get normal handling.
            thumb.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning false leaves the touch unconsumed, so the avatar's other touch handling
            // still receives the event after the drag starts.
            if (view == thumb) {
                itemTouchHelper.startDrag(this);
            }
            return false;
        }
    }

}
