/*
 * Wraps each server endpoint in a method that fills a ReqParams with named values, builds the URL
 * from two string resources, and hands both to NetUtils.getNetUtils().send together with the
 * caller's HttpBack. Callers reach one shared instance through getNetworkUtils. setApplication
 * must run before any request method, because every method reads its resources from that
 * MyApplication, and most also read the session value c and some the user id. Most methods add c
 * only when application.getC() is non-empty; a few take c as an argument, and a few send none. No
 * method returns anything, so outcomes arrive only through the HttpBack passed in.
 */
package com.elsanix.littlelive.utils;

import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.ReqParams;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.CodeBean;
import com.elsanix.littlelive.beans.DynamicInfoBean;
import com.elsanix.littlelive.beans.IfUserInfoBean;
import com.elsanix.littlelive.beans.KeyBean;
import com.elsanix.littlelive.beans.SearchBean;
import com.elsanix.littlelive.beans.UserBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.network.NetUtils;

import java.io.File;
import java.util.List;

/**
 * 网络工具类
 */

public class NetworkUtils {
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 * Because of this, the application set through it is shared by every caller of this class.
	 */
	public static NetworkUtils getNetworkUtils() {
		if (networkUtils == null) {
			networkUtils = new NetworkUtils();
		}
		return networkUtils;
	}


	/**
	 * Stays null until getNetworkUtils first runs; after that it always refers to the one instance
	 * it created.
	 */
	private static NetworkUtils networkUtils;
	
	/**
	 * Supplies the host and endpoint strings, the session value c and the user id for every
	 * request. It is null until setApplication is called, so a request method called earlier
	 * throws NullPointerException on its first use of this field.
	 */
	protected MyApplication application;
	
	/**
	 * Call this once on the instance from getNetworkUtils before any request; a later call swaps
	 * the application for all requests that follow.
	 */
	public void setApplication(MyApplication application) {
		this.application = application;
	}

	/**
	 * Adds c when the application holds a non-empty value, then passes the request and the
	 * callback on to NetUtils unchanged.
	 */
	public void ValidCode(HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		// TextUtils.isEmpty is true for both null and "", so with no session value c is left out
		// of the request rather than sent blank. The same guard opens most methods below.
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("", "");
		param.addHead("","");
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.service_host_address));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	
	/**
	 * 登录
	 * @param mobile
	 * @param password
	 * @param httpBack
	 */
	public void login(String mobile,String password,HttpBack<BaseBean> httpBack){
		// Each request method builds a fresh ReqParams, so parameters from one call never leak
		// into another.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// mobile and password are sent as given with no empty check, so a null or empty value
		// reaches ReqParams unchanged.
		param.addParam("mobile", mobile);
		param.addParam("password", password);
		// concat joins the host resource and the endpoint resource with nothing between them, so
		// for host string A and endpoint string B the URL is exactly AB. Any separator between the
		// two must already be part of one of the resources; every method below builds its URL this
		// way.
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.login));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}

	
	/**
	 * 第三方授权登录
	 * @param type
	 * @param authorize
	 * @param httpBack
	 */
	public void thirdLogin(String type, String authorize, HttpBack<BaseBean> httpBack){
		// Sends no c, unlike login, so the request carries only the type and authorize values the
		// caller passes.
		ReqParams param = new ReqParams();
		param.addParam("type", type);
		param.addParam("authorize", authorize);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.thirdLogin));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	/**
	 * 注册
	 * @param mobile
	 * @param password
	 * @param httpBack
	 */
	public void register(String mobile,String password,HttpBack<UserBean> httpBack){
		// Builds the same parameters as login; apart from the endpoint resource, the only
		// difference is that the callback is typed HttpBack<UserBean>.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("mobile", mobile);
		param.addParam("password", password);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.register));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	

	/**
	 * 验证短信验证码
	 * 
	 * @param mobile
	 * @param code
	 * @param type
	 * @param httpBack
	 */
	public void checkCode(String mobile, String code, String type,
			HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// mobile, code and type are all sent without checks. type is passed through as a plain
		// string, and getSmsCode takes a type of the same kind, so the caller must pass a value
		// the server accepts.
		param.addParam("mobile", mobile);
		param.addParam("code", code);
		param.addParam("type", type);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.checkCode));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param mobile
	 * @param type
	 * @param httpBack
	 */
	public void getSmsCode(String mobile, String type,
			HttpBack<CodeBean> httpBack) {
		// Differs from checkCode in sending no code and in typing the callback as CodeBean.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("mobile", mobile);
		param.addParam("type", type);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.getSmsCode));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	
	/**
	 * 找回密码
	 * @param mobile
	 * @param password
	 * @param httpBack
	 */
	public void findPassword(String mobile,String password,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// Sends the same mobile and password pair as login and register, differing only in the
		// endpoint resource.
		param.addParam("mobile", mobile);
		param.addParam("password", password);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.findPassword));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}

	/**
	 * 首页bannerlist
	 * @param httpBack
	 */
	public void bannerList(HttpBack<BaseBean> httpBack){
		// Carries c when present and nothing else.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.bannerList));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	/**
	 * 启动动画
	 * @param httpBack
	 */
	public void animationList(HttpBack<BaseBean> httpBack){
		// Sends an empty parameter set; c is not added even when the application has one.
		ReqParams param = new ReqParams();
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.animationList));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	
	/**
	 * 获取省列表
	 * @param httpBack
	 */
	public void provinceList(HttpBack<String> httpBack){
		// Like animationList, adds no parameters at all; the callback is typed String.
		ReqParams param = new ReqParams();
		
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.provinceList));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	
	/**
	 * 获取市列表
	 * @param id
	 * @param httpBack
	 */
	public void cityList(String id, HttpBack<String> httpBack) {
		ReqParams param = new ReqParams();
		// id is sent as given, with no empty check and no c.
		param.addParam("id", id);
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.cityList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}

	/**
	 * Shares its endpoint with the userInformation(String, HttpBack) overload further down. This
	 * one takes c from the application and adds it only when non-empty, and types the callback as
	 * String; the overload always sends the caller's c.
	 */
	public void userInformation(HttpBack<String> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.userInformation));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	
	/**
	 * 我的钱包信息
	 * @param httpBack
	 */
	public void userMoneyInfo(HttpBack<String> httpBack){
		// Same endpoint as the userMoneyInfo(String, HttpBack) overload below; this one reads c
		// from the application and types the callback as String.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.userMoneyInfo));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	
	/**
	 * 个人信息===转账记录信息
	 * @param httpBack
	 */
	public void userInfo(HttpBack<String> httpBack){
		// Sends c when present and no other value.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.userInfo));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	
	/**
	 * 个人资料--》修改个人资料
	 * @param nick
	 * @param gender
	 * @param work
	 * @param sign
	 * @param httpBack
	 */
	public void updateUserInfo(String nick,String gender,String work,String sign,HttpBack<BaseBean> httpBack){
		// Partial update: each of nick, gender, work and sign is added only when non-empty. For
		// example, nick "A" with the other three null sends just c and nick, so blank fields never
		// appear in the request.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		if (!TextUtils.isEmpty(nick)) {
			param.addParam("nick", nick);
		}
		if (!TextUtils.isEmpty(gender)) {
			param.addParam("gender", gender);
		}
		if (!TextUtils.isEmpty(work)) {
			param.addParam("work", work);
		}
		if (!TextUtils.isEmpty(sign)) {
			param.addParam("sign", sign);
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.updateUserInfo));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	
	/**
	 * 修改昵称
	 * @param nick
	 * @param httpBack
	 */
	public void changeNick(String nick,HttpBack<UserBean> httpBack){
		// Targets the same updateUserInfo endpoint as updateUserInfo but has no isEmpty guard, so
		// nick is sent even when null or empty. The callback is typed UserBean.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("nick", nick);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.updateUserInfo));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 修改性别
	 * @param gender
	 * @param httpBack
	 */
	public void changeGender(String gender,HttpBack<UserBean> httpBack){
		// Same shape as changeNick: sends only gender, unconditionally, to the updateUserInfo
		// endpoint.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("gender", gender);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.updateUserInfo));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 修改行业方向
	 * @param work
	 * @param httpBack
	 */
	public void changeWork(String work,HttpBack<UserBean> httpBack){
		// Same shape as changeNick, with work as the single field.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("work", work);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.updateUserInfo));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 修改个性签名
	 * @param sign
	 * @param httpBack
	 */
	public void changeSign(String sign, HttpBack<UserBean> httpBack) {
		// Same shape as changeNick, with sign as the single field.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("sign", sign);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.updateUserInfo));
		NetUtils.getNetUtils().send(url, param, httpBack);

	}
	
	/**
	 * 修改个人头像
	 * @param path
	 * @param httpBack
	 */
	public void changeThumb(String path, HttpBack<UserBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// new File(path) throws NullPointerException for a null path before anything is sent. The
		// file is not tested for existence here, so a wrong path still reaches ReqParams as a File
		// object.
		param.addParam("thumb", new File(path));

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.updateThumb));
		NetUtils.getNetUtils().send(url, param, httpBack);

	}
	
	
	/**
	 * 绑定手机
	 * @param mobile
	 * @param httpBack
	 */
	public void bindingMobile(String mobile, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// mobile is sent as given alongside c.
		param.addParam("mobile", mobile);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.bindingMobile));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 修改登录密码
	 * @param password
	 * @param httpBack
	 */
	public void updatePassword(String password, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// Only the new password travels with c; no current password is part of this request.
		param.addParam("password", password);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.updatePassword));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	
	/**
	 * 黑名单
	 * @param httpBack
	 */
	public void blackList(HttpBack<BaseBean> httpBack){
		// blackList, focusList and fansList all send nothing but c, so c is the only per-user
		// value in these requests.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.blackList));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	
	/**
	 * 关注列表
	 * @param httpBack
	 */
	public void focusList(HttpBack<BaseBean> httpBack){
		// Same parameter shape as blackList; only the endpoint resource differs.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.focusList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 粉丝列表
	 * @param httpBack
	 */
	public void fansList(HttpBack<BaseBean> httpBack){
		// Same parameter shape as blackList and focusList.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.fansList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 主播认证
	 * @param idImage
	 * @param httpBack
	 */
	public void userVerify(String idImage,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// Same File handling as changeThumb: a null idImage throws NullPointerException while the
		// parameters are being built.
		param.addParam("idImage", new File(idImage));
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.userVerify));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 发布动态
	 * @param content
	 * @param address
	 * @param images
	 * @param httpBack
	 */
	public void publish(String content,String address,List<File> images, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// content is sent even when empty, while address is added only when non-empty.
		param.addParam("content", content);
		if (!TextUtils.isEmpty(address)) {
			param.addParam("address", address);
		}
		
		// The whole images list is handed to ReqParams in one call under the single key "images".
		param.addParams("images", images);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.publish));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 动态列表/关注动态列表
	 * @param type
	 * @param offset
	 * @param httpBack
	 */
	public void dynamicList(String type,String offset, HttpBack<String> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// type and offset are strings from the caller, sent without checks; the paging window is
		// set entirely by offset here.
		param.addParam("type", type);
		param.addParam("offset", offset);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.dynamicList));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	
	/**
	 * Sends the c passed in, even when it is empty, and fixed paging of limit "9" and offset "1",
	 * so every call requests the same window.
	 */
	public void dynamicListForApp(String c,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		param.addParam("c",c);
		param.addParam("limit","9");
		param.addParam("offset","1");
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.dynamicListForApp));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 动态详情
	 * @param dynamicId
	 * @param httpBack
	 */
	public void dynamicDetail(String dynamicId,   HttpBack<DynamicInfoBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// dynamicId is sent as given; the callback is typed DynamicInfoBean.
		param.addParam("dynamicId", dynamicId);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.dynamicDetail));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	
	
	/**
	 * 回复 回复别人
	 * @param dynamicId
	 * @param type
	 * @param content
	 * @param parentId
	 * @param httpBack
	 */
	public void dynamicReply(String dynamicId,String type,String content,String parentId,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("dynamicId", dynamicId);
		// dynamicId and type are always sent.
		param.addParam("type", type);
		
		// content and parentId are each added only when non-empty. For example, a reply with no
		// parent sends dynamicId, type and content, and leaves parentId out rather than sending it
		// blank.
		if (!TextUtils.isEmpty(content)) {
			param.addParam("content", content);
		}
		if (!TextUtils.isEmpty(parentId)) {
			param.addParam("parentId", parentId);
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.dynamicReply));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	
	/**
	 * 关于我们
	 * @param httpBack
	 */
	public void aboutUs(HttpBack<BaseBean> httpBack){
		// Sends c when present and nothing else.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.aboutUs));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 反馈
	 * @param content
	 * @param httpBack
	 */
	public void feedback(String content,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// content is sent unconditionally, even when empty.
		param.addParam("content", content);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.feedback));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 帮助
	 * @param httpBack
	 */
	public void help(HttpBack<BaseBean> httpBack){
		// Same shape as aboutUs, with only the endpoint differing.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.help));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 转账记录==查询收益
	 * @param type
	 * @param limit
	 * @param offset
	 * @param httpBack
	 */
	public void incomeList(String type,String limit,String offset,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// Paging here comes entirely from the caller: limit and offset are strings passed through
		// as given, unlike searchUser and roomManagerList, which fix limit at "10".
		param.addParam("type", type);
		param.addParam("limit", limit);
		param.addParam("offset", offset);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.incomeList));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 查询充值提现记录
	 * @param type
	 * @param httpBack
	 */
	public void rechargeCashList(String type,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// type is the only value besides c.
		param.addParam("type", type);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.rechargeCashList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 充值提现比例
	 * @param type
	 * @param httpBack
	 */
	public void ratio(String type,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// Same shape as rechargeCashList, with its own endpoint resource.
		param.addParam("type", type);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.ratio));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 客服电话
	 * @param httpBack
	 */
	public void customerTel(HttpBack<String> httpBack){
		// The callback is typed String, while most other calls here use a bean type.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.customerTel));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 申请推荐主播
	 * @param anchorId
	 * @param httpBack
	 */
	public void recommendAnchor(String anchorId,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// anchorId is sent as given alongside c.
		param.addParam("anchorId", anchorId);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.recommendAnchor));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 取消推荐主播
	 * @param id
	 * @param orderNum
	 * @param httpBack
	 */
	public void cancelRecommend(String id, String orderNum,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// Both id and orderNum are sent as strings without checks.
		param.addParam("id", id);
		param.addParam("orderNum", orderNum);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.cancelRecommend));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 修改推荐主播位置
	 * @param id
	 * @param oldPlace
	 * @param newPlace
	 * @param httpBack
	 */
	public void updateRecommendOrder(String id, String oldPlace,String newPlace,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// The record id and both the old and new place are sent as strings, with no check here
		// that the two places differ.
		param.addParam("id", id);
		param.addParam("oldPlace", oldPlace);
		param.addParam("newPlace", newPlace);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.updateRecommendOrder));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 推荐列表查询
	 * @param c
	 * @param httpBack
	 */
	public void recommendList(String c,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		// Uses the caller's c and adds it even when empty; the application's c is not consulted.
		param.addParam("c", c);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.recommendList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 *  充值
	 * @param amt
	 * @param dealType
	 * @param rechargeId
	 * @param channel
	 * @param httpBack
	 */
	public void userRecharge(String amt,String dealType,String rechargeId,String channel,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// All four values are passed through as strings with no empty checks, so any formatting of
		// amt is up to the caller.
		param.addParam("amt", amt);
		param.addParam("dealType", dealType);
		param.addParam("rechargeId", rechargeId);
		param.addParam("channel", channel);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.userRecharge));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 提现
	 * @param iceCream
	 * @param dealType
	 * @param rechargeId
	 * @param channel
	 * @param httpBack
	 */
	public void userCash(String iceCream,String dealType,String rechargeId,String channel,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// The amount travels under the key iceCream, followed by dealType and rechargeId.
		param.addParam("iceCream", iceCream);
		param.addParam("dealType", dealType);
		param.addParam("rechargeId", rechargeId);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.userCash));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 支付宝支付
	 * @param transNo
	 * @param httpBack
	 */
	public void alipayPayment(String transNo,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// transNo is the only value besides c.
		param.addParam("transNo", transNo);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.alipayPayment));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 微信充值
	 * @param transNo
	 * @param httpBack
	 */
	public void weChatPayment(String transNo,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// Builds the same parameter set as alipayPayment; only the endpoint resource differs.
		param.addParam("transNo", transNo);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.weChatPayment));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 查找用户
	 * @param search
	 * @param offset
	 * @param httpBack
	 */
	public void searchUser(String search,String offset,HttpBack<SearchBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("search", search);
		// limit is fixed at "10" and offset comes from the caller, so each call asks for at most
		// that many rows starting where offset points.
		param.addParam("limit", "10");
		param.addParam("offset", offset);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.searchUser));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 关注
	 * @param id
	 * @param type
	 * @param httpBack
	 */
	public void userFocus(String id,String type,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}	
		// id and type are both sent unconditionally; the same method serves every type value the
		// caller passes.
		param.addParam("id", id);
		param.addParam("type", type);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.userFocus));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 详细排行榜
	 * @param type
	 * @param httpBack
	 */
	public void rankList(String type,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		// Sends only type; no c is added.
		param.addParam("type", type);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.rankList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	
	/**
	 * 获取key
	 * @param httpBack
	 */
	public void getKey(HttpBack<KeyBean> httpBack){
		// Sends c when present; the callback is typed KeyBean.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.getKey));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 创建房间
	 * @param title
	 * @param locate
	 * @param httpBack
	 */
	public void creatRoom(String title,String locate,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// title is always sent, while locate is added only when non-empty, so a room created
		// without a location omits the key.
		param.addParam("title", title);
		
		if (!TextUtils.isEmpty(locate)) {
			param.addParam("locate", locate);
		}
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.creatRoom));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	
	/**
	 * 主播房间列表&礼物排行列表实现
	 * @param type
	 * @param httpBack
	 */
	public void getRoomList(int type,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// The int type is turned into its decimal text, so type 1 is sent as "1".
		param.addParam("type", String.valueOf(type));
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.getRoomList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	
	/**
	 * 删除房间
	 * @param roomId
	 * @param httpBack
	 */
	public void deleteRoom(String roomId,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// roomId is sent as given alongside c.
		param.addParam("roomId", roomId);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.deleteRoom));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 礼物列表
	 * @param httpBack
	 */
	public void giftList(HttpBack<BaseBean> httpBack){
		// Sends an empty parameter set with no c.
		ReqParams param = new ReqParams();
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.giftList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 赠送礼物
	 * @param anchorId
	 * @param roomId
	 * @param sdkId
	 * @param giftId
	 * @param type
	 * @param cion
	 * @param experience
	 * @param httpBack
	 */
	public void sendGift(String anchorId,String roomId,String sdkId,String giftId,String type,String cion,String experience,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// All seven values are added unconditionally as strings, in the order they are declared;
		// none is checked for null or empty here.
		param.addParam("anchorId", anchorId);
		param.addParam("roomId", roomId);
		param.addParam("sdkId", sdkId);
		param.addParam("giftId", giftId);
		param.addParam("type", type);
		param.addParam("cion", cion);
		param.addParam("experience", experience);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.sendGift));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 房间内发言
	 * @param roomId
	 * @param anchorId
	 * @param content
	 * @param type
	 * @param httpBack
	 */
	public void roomSpeak(String roomId,String  anchorId,String content,String type,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		param.addParam("roomId", roomId);
		// The same roomId value is sent under both roomId and sdkId; this method has no separate
		// sdkId argument.
		param.addParam("sdkId", roomId);
		param.addParam("anchorId", anchorId);
		param.addParam("content", content);
		param.addParam("type", type);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.roomSpeak));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 直播间管理员列表
	 * @param offset
	 * @param httpBack
	 */
	public void roomManagerList(String offset, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// limit is fixed at "10" and offset comes from the caller.
		param.addParam("limit", "10");
		param.addParam("offset", offset);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.roomManagerList));
		NetUtils.getNetUtils().send(url, param, httpBack);

	}
	
	/**
	 * 添加场控
	 * @param userId
	 * @param httpBack
	 */
	public void addManager(String userId, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// Adds a manager by userId, whereas cancleManager removes one by a separate id value.
		param.addParam("userId", userId);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.addManager));
		NetUtils.getNetUtils().send(url, param, httpBack);

	}
	
	/**
	 * 直播间管理员取消
	 * @param id
	 * @param httpBack
	 */
	public void cancleManager(String id, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// id is sent as given alongside c.
		param.addParam("id", id);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.cancleManager));
		NetUtils.getNetUtils().send(url, param, httpBack);

	}
	
	/**
	 * 贡献排行榜列表
	 * @param userId
	 * @param httpBack
	 */
	public void contributionList(String userId,HttpBack<BaseBean> httpBack){
		// Sends only userId, with no c.
		ReqParams param = new ReqParams();
		
		param.addParam("userId", userId);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.contributionList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	
	/**
	 * 发起游戏
	 * @param anchorId
	 * @param gameId
	 * @param coin
	 * @param content
	 * @param httpBack
	 */
	public void playGame(String anchorId,String gameId,String coin,String content, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// All four values are sent unconditionally, including content when empty.
		param.addParam("anchorId", anchorId);
		param.addParam("gameId", gameId);
		param.addParam("coin", coin);
		param.addParam("content", content);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.playGame));
		NetUtils.getNetUtils().send(url, param, httpBack);

	}
	
	/**
	 * 游戏接受拒绝
	 * @param id
	 * @param type
	 * @param httpBack
	 */
	public void acceptAndRejectGame(String id,String type, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// id and type are sent together, so one endpoint handles both outcomes and type carries
		// the choice.
		param.addParam("id", id);
		param.addParam("type", type);
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.acceptAndRejectGame));
		NetUtils.getNetUtils().send(url, param, httpBack);

	}
	
	
	
	/**
	 * 查询是否添加黑名单
	 * @param anchorId
	 * @param httpBack
	 */
	public void black(String anchorId,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// anchorId is the only value besides c.
		param.addParam("anchorId", anchorId);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.black));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 根据主播查询是否关注及等级宝座专用
	 * @param anchorId
	 * @param userId
	 * @param httpBack
	 */
	public void selectByAnchor(String anchorId,String userId,HttpBack<IfUserInfoBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// Both ids come from the caller and are sent unconditionally; the callback is typed
		// IfUserInfoBean.
		param.addParam("anchorId", anchorId);
		param.addParam("userId", userId);
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.selectByAnchor));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 举报实现
	 * @param anchorId
	 * @param httpBack
	 */
	public void report(String anchorId,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// The reporting user's id is read from the application and sent without an empty check,
		// unlike isFocusAnchor, which guards the same value.
		param.addParam("userId", application.getUserId_2());
		param.addParam("anchorId", anchorId);
		
		
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.report));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 添加|取消黑名单
	 * @param userId
	 * @param blackId
	 * @param type
	 * @param httpBack
	 */
	public void pullBlack(String userId,String blackId,String type,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		
		// userId here comes from the caller, not from the application, and is sent along with
		// blackId and type.
		param.addParam("userId", userId);
		param.addParam("blackId", blackId);
		param.addParam("type", type);
		
		
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.pullBlack));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 个人主页
	 * 
	 * @param c
	 * @param httpBack
	 */
	public void userInformation(String c, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		// Always sends the c given by the caller, even when it is empty or null; the callback is
		// typed BaseBean, unlike the String-typed overload above.
		param.addParam("c", c);
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.userInformation));
		NetUtils.getNetUtils().send(url, param, httpBack);

	}
	
	
	/**
	 * 游戏币查询
	 * @param c
	 * @param httpBack
	 */
	public void userMoneyInfo(String c, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		// Same pattern as the userInformation overload just above: the caller's c is sent
		// unconditionally.
		param.addParam("c", c);
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.userMoneyInfo));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	
	/**
	 * 主播是否关注
	 * @param userId
	 * @param httpBack
	 */
	public void isFocusAnchor(String userId, HttpBack<BaseBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// myUserId is added only when the application's user id is non-empty, while userId, the
		// user being checked, is always sent.
		if (!TextUtils.isEmpty(application.getUserId_2())) {
			param.addParam("myUserId", application.getUserId_2());
		}
		param.addParam("userId", userId);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.isFocusAnchor));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	/**
	 * 个人资料--查看用户资料
	 * 
	 * @param userId
	 * @param httpBack
	 */
	public void userInformationForStudio(String userId,
			HttpBack<UsersBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// userId names the profile to fetch; the callback is typed UsersBean.
		param.addParam("userId", userId);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.userInformationForStudio));
		NetUtils.getNetUtils().send(url, param, httpBack);

	}

	/**
	 * 进入直播间
	 * 
	 * @param anchorId
	 * @param roomId
	 * @param sdkId
	 * @param httpBack
	 */
	public void entryLiveRoom(String anchorId, String roomId, String sdkId,
			HttpBack<IfUserInfoBean> httpBack) {
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// userId is read from the application and sent unconditionally, followed by the three room
		// values from the caller.
		param.addParam("userId", application.getUserId_2());
		param.addParam("anchorId", anchorId);
		param.addParam("roomId", roomId);
		param.addParam("sdkId", sdkId);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.entryLiveRoom));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	/**
	 * 点赞
	 * @param anchorId
	 * @param roomId
	 * @param sdkId
	 * @param httpBack
	 */
	public void userLike(String anchorId,String roomId,String sdkId,HttpBack<BaseBean> httpBack){
	
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// userId is added only when c is non-empty; the user id's own emptiness is not tested. So
		// without c, neither c nor userId is sent.
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("userId", application.getUserId_2());
		}
		param.addParam("anchorId", anchorId);
		// roomId and sdkId are each optional. For example, c set with roomId "" and sdkId "7"
		// sends c, userId, anchorId and sdkId.
		if(!TextUtils.isEmpty(roomId)){
			param.addParam("roomId", roomId);
		}
		if(!TextUtils.isEmpty(sdkId)){
			param.addParam("sdkId", sdkId);
		}
		
		
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.userLike));
		NetUtils.getNetUtils().send(url, param, httpBack);
	
	}
	
	/**
	 * 版本信息获取
	 * @param httpBack
	 */
	public void versionList(HttpBack<BaseBean> httpBack)
	{
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// plate is fixed at "1" for every call.
		param.addParam("plate", "1");
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.versionList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 查询某个主播是否在用户列表
	 * @param c
	 * @param userId
	 * @param anchorId
	 * @param httpBack
	 */
	public void isBlack(String c, String userId, String anchorId, HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		// All three values come from the caller and are sent unconditionally, including c when it
		// is empty.
		param.addParam("c", c);
		param.addParam("userId", userId);
		param.addParam("anchorId", anchorId);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.isBlack));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	/**
	 * 退出直播间
	 * @param sdkId
	 * @param httpBack
	 */
	public void quitRoom(String sdkId, HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// Same gating as userLike: userId goes out only when c is non-empty.
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("userId", application.getUserId_2());
		}
		param.addParam("sdkId", sdkId);

		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.quitRoom));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 添加直播间看的人头
	 * @param sdkId
	 * @param isGuard
	 * @param httpBack
	 */
	public void addRoomView(String sdkId, String isGuard, HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// userId is gated on c as in userLike, while sdkId and isGuard are always sent.
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("userId", application.getUserId_2());
		}
		param.addParam("sdkId", sdkId);
		param.addParam("isGuard", isGuard);
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.addRoomView));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 每日推荐
	 * @param httpBack
	 */
	public void recommendFocusList(HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// Sends c and userId together or neither, since both hinge on c being non-empty.
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("userId", application.getUserId_2());
		}
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.recommendFocusList));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 查询游戏
	 * @param httpBack
	 */
	public void gameList(HttpBack<BaseBean> httpBack){
		// Sends an empty parameter set with no c.
		ReqParams param = new ReqParams();
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.gameList));
		NetUtils.getNetUtils().send(url, param, httpBack);
	}
	
	/**
	 * 未读消息个数
	 * @param httpBack
	 */
	public void unReadCount(HttpBack<BaseBean> httpBack){
		// Sends only c when present.
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.unReadCount));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 系统消息查询
	 * @param page
	 * @param httpBack
	 */
	public void selectSystemMessage(int page,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		param.addParam("limit", "10");
		// page is turned into text for offset, so page 2 is sent as "2" with limit "10".
		param.addParam("offset", String.valueOf(page));
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.selectSystemMessage));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
	/**
	 * 系统消息读取
	 * @param id
	 * @param httpBack
	 */
	public void readMessage(String id,HttpBack<BaseBean> httpBack){
		ReqParams param = new ReqParams();
		if (!TextUtils.isEmpty(application.getC())) {
			param.addParam("c", application.getC());
		}
		// id is sent as given alongside c.
		param.addParam("id", id);
		String url = application.getResources()
				.getString(R.string.service_host_address)
				.concat(application.getString(R.string.readMessage));
		NetUtils.getNetUtils().send(url, param, httpBack);
		
	}
	
}
