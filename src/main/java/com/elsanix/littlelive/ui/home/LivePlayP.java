/*
 * Presenter for the live room screen. Each method sends one request through NetworkUtils and, on
 * success, runs the HttpBack base onSuccess, parses the data JSON where needed and reports to the
 * LivePlayFace given at construction. Requests are asynchronous, so their results can arrive in
 * any order, and the class keeps no state of its own besides the face. Some requests show a
 * progress dialog before sending, and follow, report and mute success show a toast through
 * makeText. Final parameters such as a gift, a state or content are captured by the callbacks and
 * handed back with the result.
 */
package com.elsanix.littlelive.ui.home;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.GameBean;
import com.elsanix.littlelive.beans.GiftBean;
import com.elsanix.littlelive.beans.IfUserInfoBean;
import com.elsanix.littlelive.beans.RecommendBean;
import com.elsanix.littlelive.beans.RoomViewBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.Collections;
import java.util.List;

public class LivePlayP extends PresenterBase {
    private LivePlayFace livePlayFace;

    public LivePlayP(LivePlayFace livePlayFace, FragmentActivity activity) {
        this.livePlayFace = livePlayFace;
        setActivity(activity);
    }

    /**
     * Entering a room reports the returned IfUserInfoBean through selectByAnchor, the same
     * callback that the anchor lookup below uses.
     */
    public void entryLiveRoom(String anchorId, String roomId, String sdkId) {
        NetworkUtils.getNetworkUtils().entryLiveRoom(anchorId, roomId, sdkId, new HttpBack<IfUserInfoBean>() {
            @Override
            public void onSuccess(IfUserInfoBean t) {
                super.onSuccess(t);
                livePlayFace.selectByAnchor(t);
            }
        });
    }

    /**
     * Parses the giftList field of the data JSON into GiftBean objects and passes them to
     * giftList.
     */
    public void getGiftList() {
        NetworkUtils.getNetworkUtils().giftList(new HttpBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                String gift = JSONObject.parseObject(t.getData()).getString("giftList");
                List<GiftBean> giftList = JSONArray.parseArray(gift, GiftBean.class);
                livePlayFace.giftList(giftList);
            }
        });
    }

    /**
     * The gift's id, type, price and experience are sent as strings. bean is final so the callback
     * can return that same gift to sendGift once the request succeeds.
     */
    public void sendGift(String anchorId, String roomId, String sdkId, final GiftBean bean) {
        NetworkUtils.getNetworkUtils().sendGift(anchorId, roomId, sdkId, bean.getId() + "", bean.getType() + "", bean.getPrice() + "", bean.getExperience() + "",
                new HttpBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean t) {
                        super.onSuccess(t);
                        livePlayFace.sendGift(bean);
                    }
                });
    }

    /**
     * isFocus is passed on as the raw string from the data JSON, with single set to 1, while
     * userFocus passes 0, so the face can tell the two calls apart. Here the base onSuccess runs
     * after delivery.
     */
    public void isFocusAnchor(String userId) {
        NetworkUtils.getNetworkUtils().isFocusAnchor(userId, new HttpBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean t) {
                String isFocus = JSONObject.parseObject(t.getData()).getString("isFocus");
                livePlayFace.isFocusAnchor(isFocus, 1);
                super.onSuccess(t);
            }
        });
    }

    /**
     * state is sent as a string. Only state 1 shows a toast and reports isFocus "1" with single 0;
     * any other state gives the face no callback.
     */
    public void userFocus(String anchorId, final int state) {
        NetworkUtils.getNetworkUtils().userFocus(anchorId, state + "", new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                if (state == 1) {
                    makeText("关注成功");
                    livePlayFace.isFocusAnchor("1", 0);
                }
            }
        });
    }

    /*直播间举报*/
    public void report(String anchorId) {
        // A toast is the only response to a successful report; the face is not called.
        NetworkUtils.getNetworkUtils().report(anchorId, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                makeText("举报成功");
            }
        });
    }

    //直播间 发言
    public void roomSpeak(String roomId, String anchorId, final String content, final String type) {
        // The progress dialog appears before sending, and content and type are final so the
        // callback can return them.
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().roomSpeak(roomId, anchorId, content, type, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                // type must be a numeric string. Otherwise Integer.valueOf throws inside the
                // callback after the message has already been sent.
                livePlayFace.roomSpeak(Integer.valueOf(type), content);
            }
        });
    }


    public void pullBlack(String anchorId, String blackId, final int state, final String json) {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().pullBlack(anchorId, blackId, state + "", new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                // State 1 mutes and any other value unmutes. json is handed back unchanged.
                if (state == 1)
                    makeText("禁言成功");
                else
                    makeText("解除禁言成功");
                livePlayFace.pullBlack(state, json);
            }
        });
    }

    /**
     * The isBlack field is read as a string and converted with Integer.valueOf, so a missing or
     * non-numeric value throws inside the callback.
     */
    public void isBlack(String c, String userId, String anchorId) {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().isBlack(c, userId, anchorId, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                String isBlack = JSONObject.parseObject(t.getData()).getString("isBlack");
                livePlayFace.isBlack(Integer.valueOf(isBlack));
            }
        });
    }

    /**
     * Sends the anchor id together with application.getUserId_2() and passes the parsed
     * IfUserInfoBean straight to the face.
     */
    public void selectByAnchor(String anchorId) {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().selectByAnchor(anchorId, application.getUserId_2(), new HttpBack<IfUserInfoBean>() {
            @Override
            public void onSuccess(IfUserInfoBean t) {
                super.onSuccess(t);
                livePlayFace.selectByAnchor(t);
            }
        });
    }

    /**
     * Parses the recommendList field into RecommendBean objects for the face.
     */
    public void recommendList(String c) {
        NetworkUtils.getNetworkUtils().recommendList(c, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                String recommend = JSONObject.parseObject(t.getData()).getString("recommendList");
                List<RecommendBean> data = JSONArray.parseArray(recommend, RecommendBean.class);
                livePlayFace.recommendList(data);
            }
        });

    }

    /**
     * backSuccess is called only from the success callback, after the base onSuccess has run.
     */
    public void quitRoom(String sdkId) {
        NetworkUtils.getNetworkUtils().quitRoom(sdkId, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                livePlayFace.backSuccess();
            }
        });
    }

    /**
     * The list field is parsed into RoomViewBean objects and reversed in place before delivery, so
     * [a, b, c] in the response reaches roomViewList as [c, b, a].
     */
    public void addRoomView(String sdkId, String isGuard) {
        NetworkUtils.getNetworkUtils().addRoomView(sdkId, isGuard, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                String roomview = JSONObject.parseObject(t.getData()).getString("list");
                List<RoomViewBean> data = JSONArray.parseArray(roomview, RoomViewBean.class);
                Collections.reverse(data);
                livePlayFace.roomViewList(data);
            }
        });
    }

    /**
     * Parses the gameList field into GameBean objects for the face.
     */
    public void gameList() {
        NetworkUtils.getNetworkUtils().gameList(new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                String game = JSONObject.parseObject(t.getData()).getString("gameList");
                List<GameBean> data = JSONArray.parseArray(game, GameBean.class);
                livePlayFace.gameList(data);
            }
        });
    }

    public void playGame(String anchorId, final GameBean gameBean, final String content) {
        // The game id and coin are sent as strings, and content is passed through. The same gameBean
        // and content come back with the id from the response.
        NetworkUtils.getNetworkUtils().playGame(anchorId, gameBean.getId() + "", gameBean.getCoin() + "", content, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                super.onSuccess(t);
                String id = JSONObject.parseObject(t.getData()).getString("id");
                livePlayFace.playGame(gameBean, content, id);
            }
        });
    }

    /**
     * Callbacks the presenter calls on success. entryLiveRoom and selectByAnchor share
     * selectByAnchor, and isFocusAnchor and userFocus share isFocusAnchor.
     */
    public interface LivePlayFace {
        //送礼物
        public void sendGift(GiftBean gift);

        //判断关注
        public void isFocusAnchor(String isFocus,int single);

        //禁言
        public void pullBlack(int state, String json);

        //判断禁言
        public void isBlack(int status);

        //主播信息
        public void selectByAnchor(IfUserInfoBean ifUserInfoBean);

        //发言
        public void roomSpeak(int type, String content);

        //推荐列表
        public void recommendList(List<RecommendBean> recommend);

        //退出房间
        public void backSuccess();

        //获取礼物列表
        public void giftList(List<GiftBean> list);

        //房间观众列表
        public void roomViewList(List<RoomViewBean> roomView);

        //游戏
        public void gameList(List<GameBean> game);

        public void playGame(GameBean gameBean, String content, String id);
    }
}
