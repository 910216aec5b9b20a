// Stand-in for the private helper library's CameraCallBack: receives the chosen or taken image's path.
package com.lidroid.mutils.camera;

public interface CameraCallBack {
    void onCameraCallBack(String path);
}
