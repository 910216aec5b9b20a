/*
 * Lets a user choose an ID picture and send it for review. prepareData builds the presenter and an
 * ImgUtils whose callback keeps the chosen path in idImage and shows it in the image view. Tapping
 * the picture opens the album. The album's result comes back through onActivityResult, which
 * forwards it to imgUtils. The submit button only calls vipApproveP.userVerify(), and getIdImage
 * exposes the stored path through the VipApproveFace interface.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 主播认证：pick an ID picture from the album, then send it for review.
 */
@ContentView(R.layout.vip_approve)
public class VipApproveUI extends BaseUI implements VipApproveP.VipApproveFace {

	@ViewInject(R.id.iv_approve_idImage)
	private ImageView iv_approve_idImage;

	/**
	 * Both are created in prepareData, so every click handler relies on prepareData having run
	 * first.
	 */
	private VipApproveP vipApproveP;
	private ImgUtils imgUtils;
	/** Local path of the chosen picture; empty until one is picked. */
	private String idImage = "";

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("主播认证");
	}

	@Override
	protected void prepareData() {
		vipApproveP = new VipApproveP(this, getActivity());
		imgUtils = new ImgUtils(getActivity());
		imgUtils.setCameraCallBack(new CameraCallBack() {
			@Override
			public void onCameraCallBack(String path) {
				idImage = path;
				ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), iv_approve_idImage);
			}
		});
	}

	// 选择证件照片
	@OnClick(R.id.iv_approve_idImage)
	public void iv_approve_idImage(View v) {
		imgUtils.openPhotoAlbum();
	}

	// 提交认证
	@OnClick(R.id.btn_approve_submit)
	public void btn_approve_submit(View v) {
		vipApproveP.userVerify();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The album opened by imgUtils reports back here, so without this forward the camera
		// callback set in prepareData has nothing to act on.
		imgUtils.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String getIdImage() {
		// Returns "" if no picture has been chosen yet, because submit can be tapped before one is
		// picked.
		return idImage;
	}

	@Override
	public void onLoadOver() {

	}
}
