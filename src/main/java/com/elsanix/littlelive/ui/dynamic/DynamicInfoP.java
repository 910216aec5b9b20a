/*
 * Presenter for a single dynamic post. It loads the post's detail and sends likes or comments,
 * reading the post id from the DynamicInfoFace view on each call. dynamicDetail passes the loaded
 * bean to getBean. dynamicReply sends the type as a string, shows a toast picked by type and then
 * calls replySuccess so the view can refresh.
 */
package com.elsanix.littlelive.ui.dynamic;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.DynamicInfoBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

public class DynamicInfoP extends PresenterBase {

    public DynamicInfoP(DynamicInfoFace dynamicInfoFace, FragmentActivity activity) {
        this.dynamicInfoFace = dynamicInfoFace;
        setActivity(activity);
    }

    public DynamicInfoFace dynamicInfoFace;

    public void dynamicDetail() {
        NetworkUtils.getNetworkUtils().dynamicDetail(dynamicInfoFace.getDynamicId(), new HttpBack<DynamicInfoBean>() {
            @Override
            public void onSuccess(DynamicInfoBean bean) {
                super.onSuccess(bean);
                dynamicInfoFace.getBean(bean);
            }
        });
    }


    /**
     * A type of 1 gets the like toast and any other value gets the comment toast; type is final
     * because the anonymous callback reads it.
     */
    public void dynamicReply(final int type, String content, String parentId) {
        NetworkUtils.getNetworkUtils().dynamicReply(dynamicInfoFace.getDynamicId(), String.valueOf(type), content, parentId, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                if (type == 1) {
                    makeText("点赞成功");
                } else {
                    makeText("评论成功");
                }
                dynamicInfoFace.replySuccess(type);
            }
        });

    }

    public interface DynamicInfoFace {
        String getDynamicId();

        void getBean(DynamicInfoBean bean);

        void replySuccess(int type);
    }

}
