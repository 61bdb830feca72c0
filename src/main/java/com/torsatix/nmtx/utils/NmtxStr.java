/*
 * Holds the app's server endpoint addresses and the string keys used for stored settings and
 * passed values. Every endpoint is SEVER_URL plus a relative .ashx path. SEVER_URL comes from the
 * system property nmtx.server, with a built-in default. These static finals are evaluated when the
 * class is initialized, so the property must be set before the class is first used, and later
 * changes have no effect. Some constants share a path, so they reach the same endpoint under
 * different names.
 */
package com.torsatix.nmtx.utils;

/**
 * 全部后台链接
 * 
 */
public class NmtxStr {

	/** 服务器地址 **/
	public static final String SEVER_URL = System.getProperty("nmtx.server", "http://api.produce-market.example/api/v1.0/");

	// /********************* 首页模块 ***************************/
	/** 首页默认显示公告接口 **/
	public static final String GET_HOME_INDEX_PIC = SEVER_URL
			+ "pictures/revolvepictures.ashx";

	// /********************* 菜篮子模块 ***************************/
	/** 菜篮子获取全部商品类型 **/
	public static final String GET_GOODSTYPE = SEVER_URL
			+ "basedata/goodstypesall.ashx";
	/** 菜篮子获取商品品种 **/
	public static final String GET_GOODS_PINGZHONG = SEVER_URL
			+ "basedata/goodsmodels.ashx";
	/** 菜篮子供应商 **/
	public static final String GET_SUPPLIER = SEVER_URL
			+ "collection/companylist.ashx";
	/** 菜篮子获取商品信息 **/
	public static final String GET_GOODS_XX = SEVER_URL
			+ "collection/publicsupplylist.ashx";

	// /********************* 批发市场模块 ***************************/
	public static final String GET_CAIGOU_MARKET = SEVER_URL
			+ "basedata/marketlist.ashx";

	// /********************* 注册模块****************************/
	/** 获取手机注册码 **/
	public static final String GET_CODE = SEVER_URL
			+ "user/verificationcode.ashx";
	/** 注册帐号 **/
	public static final String GET_REGISTER = SEVER_URL
			+ "user/getuser.ashx";
	/** 忘记密码 **/
	public static final String FORGET_PASSWORD = SEVER_URL
			+ "user/resetpassword.ashx";
	
	
	/**
	 * Performs the registration itself; GET_REGISTER above points at user/getuser.ashx instead, so
	 * the two are not interchangeable.
	 */
	public static final String START_REGISTER=SEVER_URL+"user/register.ashx";

	// /********************* 登录请求模块 ***************************/
	/** 登录请求验证 **/
	public static final String lOG_IN = SEVER_URL
			+ "user/login.ashx";
    /**
     * Fetches the list of user type codes from base data; SET_USER_TYPE below submits the chosen
     * one.
     */
    public static final String GET_USER_TYPE_CODE=SEVER_URL + "basedata/getusertype.ashx";
    public static final String SET_USER_TYPE=SEVER_URL+"user/setusertype.ashx";
	
	// /********************* 我的菜篮子模块 ***************************/
	/** 我的菜篮子 **/
	public static final String WODE_GET_SUPPLIER = SEVER_URL
			+ "collection/companylist.ashx";
	/** 我的菜篮子 供求 **/
	public static final String WODE_GET_PUBLICS = SEVER_URL
			+ "publicsupply/getmy.ashx";
	
	/** 我的菜篮子 购买 **/
	public static final String WODE_GET_BUYLIS = SEVER_URL
			+ "collection/buylist.ashx";
	
	// /********************* 个人中心模块 ***************************/
	
	public static final String WODE_GET_USERTYPE = SEVER_URL
			+ "user/getcompanyinfo.ashx";
	/**
	 * Write counterpart of WODE_GET_USERTYPE: both target company info, one reading through
	 * getcompanyinfo and this one through companyinfo.
	 */
	public static final String WODE_SET_USERTYPE = SEVER_URL
			+ "user/companyinfo.ashx";
	/**
	 * Lists the company's products; SET_OMPANYPRODUCT and UPDATE_OMPANYPRODUCT add and modify
	 * entries under the same companyproduct path.
	 */
	public static final String WODE_GET_COMPANYPRODUCT=SEVER_URL+"companyproduct/list.ashx";
	
	/** 修改密码 **/
	public static final String CHANGEPWD = SEVER_URL + "user/modifypassord.ashx";
	
	/** 反馈问题 **/
	public static final String FEEDBACK  = SEVER_URL + "user/addsuggest.ashx";
	/**  获取个人信息 **/
	public static final String GET_USERINFO =SEVER_URL + "user/getuserinfo.ashx" ;
	/**  修改个人信息 **/
	public static final String SET_USERINFO  =SEVER_URL + "user/userinfo.ashx" ;
	
	/** 获取从业身份证 **/
	public static final String GET_USERCARDINFO = SEVER_URL + "user/getusercardinfo.ashx";
	/** 获取用户身份证信息 **/
	public static final String GET_USER_ID_CARD = SEVER_URL + "user/getusercardinfo.ashx";
	
	/**
	 * Same path as GET_GOODS_PINGZHONG, so changing one without the other makes the two diverge.
	 */
	public static final String GET_GOODSMODELS=SEVER_URL+"basedata/goodsmodels.ashx";
	/**
	 * Adds a company product, while the next constant modifies an existing one; both names keep
	 * the OMPANYPRODUCT spelling.
	 */
	public static final String SET_OMPANYPRODUCT=SEVER_URL+"companyproduct/add.ashx";
	public static final String UPDATE_OMPANYPRODUCT=SEVER_URL+"companyproduct/modify.ashx";
	
	
	/** 我的从业 提交身份证  **/
	public static final String SAVE_USER_ID_CARD  = SEVER_URL + "user/addusercard.ashx" ;
    /** 上传照片专用类型 我的从业 **/
	
	public static final String UPLOAD_IMG  = SEVER_URL + "pictures/uploadimages.ashx" ;

	/**
	 * A plain key string, not an endpoint, so it carries no SEVER_URL prefix.
	 */
	public static final String SUPPLIER_ID="Id";

	// /********************* 我的订单模块 ***************************/
	/** 我的订单列表 **/
	public static final String GET_ORDER_LIST = SEVER_URL
			+ "orders/list.ashx";
	
	/** 我的订单列表，删除订单 **/
	public static final String REMOVE_ORDER = SEVER_URL
			+ "orders/delete.ashx";
	
	// /********************* 我的银行卡模块 ***************************/
	
	/** 我的账户，我的银行卡列表 **/
	public final static String GET_MYBANKLIST = SEVER_URL
			+ "bank/list.ashx";
	/** 我的账户，我的银行卡删除银行卡 **/
	public final static String REMOVE_BANK = SEVER_URL
			+ "bank/delete.ashx";
	
	/** 获取本地区域地址 **/
	public static final String GET_CITY = SEVER_URL
			+ "basedata/areasall.ashx";
	/** 添加 银行卡 **/
	public static final String ADD_BANK =SEVER_URL+"bank/add.ashx";
	/** 获取可使用的银行卡 **/
	public static final String GET_CHANGYONG_BANK =SEVER_URL+ "basedata/normalbank.ashx";
	
	/**
	 * Uses bank/get.ashx rather than the bank/list.ashx of GET_MYBANKLIST.
	 */
	public static final String GETSUPPLIERBANKLIST =SEVER_URL+"bank/get.ashx";
	
	// /********************* SharedPreferences数据存储字段 ***************************/
	/** 判断是否第一次启动 **/
	public final static String SP_TAG = "isTag";

	/** 判断 登录密码 是否存在 **/
	public final static String TAG_LONGIN_PASSWORD = "isTagLoginpassword";
	/** 判断 用 户登录是否存在 **/
	public final static String TAG_LOGIN_USER = "isTagLogin";

	/**
	 * These values are key names, not data; changing one means values stored under the old name
	 * are no longer found.
	 */
	public final static String PHONEMODEL = "PhoneModel"; // 读取手机型号
	public final static String USER_TYPE = "usertype"; // 用户 类型
	public final static String PWD = "pwd"; // 登录密码
	
	public final static String VERSION_CODE = "appcode"; // 版本
	
	/**
	 * The three location keys hold province, city and district separately; BD_CITY has the same
	 * text as JsonDataCaheStr.CITY_DATA.
	 */
	public final static String BD_PROVINCE = "province";  // 百度定位省 
	public final static String BD_CITY = "city";    //百度 定位城市
	public final static String BD_DISTRICT = "district";    // 百度 定位区(县)

	/**
	 * 是否 退出登录
	 */
	public final static String TAG_OUT_LOGIN="isTagOutLogin";

	/** 读取唯一设备码 **/
	public final static String IMEI = "IMEI";
	/** 下载图片 **/
	public static final String GET_IMG = SEVER_URL
			+ "Pictures/getpicturebyid.ashx";


	/** huanxin **/
	public final static String HX_ID = "huanxinid";

	/** 连接媒体库服务器 **/
	public static final String CONNECT_IMGADDRESS = "http://203.0.113.8:83/"; 
	
	/**
	 * A key string rather than an address, matching a company-name field.
	 */
	public static final String USERTYPE_JIDI_NAME="CompanyName";
	

	/** 极光 推送接受使用 **/
	public final static String JP_TAG = "startapp"; 
	/**
	 * Companion key to JP_TAG under the push section.
	 */
	public final static String JP_TUISONG = "tuisong"; 

	/** Token **/
	public final static String TOKEN = "token"; 
	/** 图片 ID **/
	public final static String IMAGES_ID="PicId";
	/**
	 * Key for an image address, paired with IMAGES_ID for the picture ID.
	 */
	public final static String IMAGEURL="ImageUrl";
}
