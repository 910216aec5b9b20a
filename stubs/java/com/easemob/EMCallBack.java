// Stand-in for the Easemob chat SDK 2.x EMCallBack: the result of one login or send.
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
