/*
 * Holds the server address and every endpoint the screens post to or get from. Each endpoint is
 * SERVER plus a path, so changing SERVER moves all of them together. Because each is a static
 * final String built only from constants, it is a compile-time constant that Java copies into
 * every class using it, so those classes must be recompiled after a change here.
 */
package com.tellalor.hnq.metoo;

/**
 * 服务器地址. SERVER points the app at its server: here the stand-in server
 * (stubs/MetooServer.java) on this machine.
 */
public class Constant {
	public static final String SERVER = "http://127.0.0.1:8088/";

	/**
	 * Paths group by prefix: user/ for account actions, gushi/ for stories and orders, msg/ for
	 * messages and pay/ for payment. Odd names such as CANCEHD and USER_XYBIS are used exactly as
	 * written.
	 */
	public static final String USER_URL_I = SERVER + "user/info";
	public static final String VIDEO = SERVER + "user/video";
	public static final String CANCEHD = SERVER + "gushi/cance";
	public static final String SHARE = SERVER + "user/share";
	public static final String GUSHI_TAOCAN = SERVER + "gushi/taocan";
	public static final String GUSHI_TAOCAN_DO = SERVER + "gushi/taocando";
	public static final String GUSHI_TOO_DO = SERVER + "gushi/order";
	public static final String GUSHI_DET = SERVER + "gushi/detail";
	public static final String TUIKUAN = SERVER + "gushi/tuikuan";
	public static final String USER_DENGJI = SERVER + "user/dengji";
	public static final String USER_XYBIS = SERVER + "user/xybis";
	public static final String LOGIN = SERVER + "user/login";
	public static final String CHANGEPWD = SERVER + "user/changepwd";
	public static final String INDEX = SERVER + "gushi/index";
	public static final String MSGS = SERVER + "msg/list";
	public static final String MSGDETAIL = SERVER + "msg/detail";
	public static final String USERTEL = SERVER + "user/tel";
	public static final String USEREMAIL = SERVER + "user/email";
	public static final String DUIHUAN = SERVER + "user/duihuan";
	public static final String GETMONEY = SERVER + "user/getmoney";
	public static final String PAY = SERVER + "pay/pay";
}
