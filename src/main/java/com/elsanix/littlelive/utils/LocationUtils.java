/*
 * Requests a location fix from the Baidu location client and keeps the results in the app's
 * private preferences, which are named after the package. The constructor registers one listener
 * and calls start(). Each good fix stores latitude and longitude and checks the fix's city against
 * the saved one, either saving it or asking in a dialog whether to switch. It then stops the
 * client and passes the fix to any listener set with setBdLocationListener. The getters read back
 * from those preferences, so they give the last saved values, or defaults before any fix.
 */
package com.elsanix.littlelive.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.mutils.utils.Log;

/** 定位 **/
public class LocationUtils {
	/** 定位对象 **/
	private LocationClient locationClient;
	/** 纬度 **/
	private double latitude;
	/** 经度 **/
	private double longitude;
	/** 存储的信息 **/
	private SharedPreferences sharedPreferences;
	/**
	 * Shared by every write in this class; each put is committed straight away.
	 */
	private SharedPreferences.Editor edit;
	/** 定位监听 **/
	private BDLocationListener bdLocationListener;
	private static LocationUtils locationUtils;

	/**
	 * Builds a new instance, and so starts a new location request, on every call, and makes it the
	 * one the no-argument getter returns.
	 */
	public static LocationUtils getLocationUtils(Activity activity) {
		return locationUtils = new LocationUtils(activity);
	}

	/**
	 * Returns the last instance built by the Activity overload, or null if none has been built
	 * yet.
	 */
	public static LocationUtils getLocationUtils() {
		return locationUtils;
	}

	/** 初始化定位 **/
	public LocationUtils(final Activity activity) {
		sharedPreferences = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		edit = sharedPreferences.edit();
		locationClient = new LocationClient(activity.getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(final BDLocation location) {
				// Assigned before the failure check, so a failed fix still overwrites these
				// fields, though nothing is stored for it.
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// 定位失败
				if (latitude == Double.MIN_VALUE) {
					// A failed fix stops the client and returns before anything is saved or the
					// outside listener is told.
					locationClient.stop();
					Log.e("定位失败");
					return;
				}
				edit.putString("latitude", String.valueOf(latitude)).commit();
				edit.putString("longitude", String.valueOf(longitude)).commit();
				// 判断原来的城市和现在定位的是否相同，不同则提示切换
				String city = getCity().replaceAll("市", "").trim();
				String newCity = city;
				// Both names lose "市" before the comparison, so "上海市" and "上海" count as the same
				// city. A fix with no city takes the saved name and falls into the else branch.
				// With nothing saved, getCity() gives 北京市, so a first fix in another city asks to
				// switch.
				newCity = location.getCity() == null ? newCity : location
						.getCity().replaceAll("市", "").trim();
				if (!city.equals(newCity)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					// The dialog can't be dismissed by back or by tapping outside; 取消 leaves the
					// saved city and province as they are.
					builder.setCancelable(false);
					builder.setTitle("定位");
					builder.setMessage("目前定位地址为：" + location.getCity()
							+ "\n是否切换城市？");
					builder.setNeutralButton("取消", null);
					builder.setPositiveButton("切换",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog, int which) {
									// 修改当前城市
									edit.putString("city", location.getCity())
											.commit();
									setProvince(location.getProvince());
									// The listener is also called at the end of onReceiveLocation,
									// so after a switch it receives this same fix a second time.
									if (bdLocationListener != null)
										bdLocationListener
												.onReceiveLocation(location);
								}
							});
					builder.show();
				} else {
					// 修改当前城市; a fix without a city keeps the saved one
					if (location.getCity() != null) {
						edit.putString("city", location.getCity()).commit();
						setProvince(location.getProvince());
					}
				}

				StringBuffer sb = new StringBuffer();
				sb.append("\ntime : ");
				sb.append(location.getTime());
				sb.append("\nerror code : ");
				sb.append(location.getLocType());
				sb.append("\n纬度 : ");
				sb.append(location.getLatitude());
				sb.append("\n经度 : ");
				sb.append(location.getLongitude());
				sb.append("\n半径 : ");
				sb.append(location.getRadius());
				sb.append("\n城市: ");
				sb.append(location.getCity());
				sb.append(location.getProvince());
				sb.append(location.getAddress());
				Log.e(sb.toString());
				// The client is stopped after every fix, so the scan interval set in start()
				// doesn't keep fixes coming; each new fix needs another start().
				locationClient.stop();
				if (bdLocationListener != null)
					bdLocationListener.onReceiveLocation(location);
			}
		});
		start();
	}

	/** 开始定位 **/
	public void start() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// Coordinates are requested in the GCJ-02 system, and setIsNeedAddress is needed for
		// getCity() and getProvince() to carry values.
		option.setCoorType("gcj02");
		option.setScanSpan(100000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/** 设置定位监听 **/
	public void setBdLocationListener(BDLocationListener bdLocationListener) {
		this.bdLocationListener = bdLocationListener;
	}

	/** 获取纬度 **/
	public double getLatitude() {
		try {
			// The stored string is re-read on each call; when it can't be parsed, the field keeps
			// its last value.
			latitude = Double.parseDouble(sharedPreferences.getString(
					"latitude", "0"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return latitude;
	}

	/** 获取经度 **/
	public double getLongitude() {
		try {
			longitude = Double.parseDouble(sharedPreferences.getString(
					"longitude", "0"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return longitude;
	}

	/** 设置当前城市 **/
	public void setCity(String city) {
		edit.putString("city", city).commit();
	}

	/** 获取当前城市 **/
	public String getCity() {
		// Falls back to 北京市 when no city has been saved.
		return sharedPreferences.getString("city", "北京市");
	}

	/** 设置AreaId **/
	public void setAreaId(String areaId) {
		edit.putString("areaId", areaId).commit();
	}

	/** 设置当前省 **/
	public void setProvince(String province) {
		edit.putString("province", province).commit();
	}

	/** 获取当前省 **/
	public String getProvince() {
		// Falls back to an empty string when no province has been saved.
		return sharedPreferences.getString("province", "");
	}
}
