/*
 * Gathers the endpoint addresses the app calls as public static final strings, grouped by area:
 * user and payment, news, weather, wallpaper and upload, and comics. Most are built by appending a
 * path to BaseUrl, and most end with a query separator so callers can add parameters directly
 * after it. Because BaseUrl and each suffix are constants, each sum is a compile-time constant
 * copied into calling classes, which must be recompiled when a value here changes.
 */
package com.zaldelor.config;

/**
 * 
 * @类说明：URL配置类
 */
public class UrlConfig {

	/**
	 * A plain constant that does not take part in building any address in this class.
	 */
	public static final String META_DATA = "dev";
	// ----------------用户操作信息 begin-----------------------

	// 基础链接
	public static final String BaseUrl = "http://news.service.example:8090/news/";

	/**
	 * Does not use BaseUrl and already holds a query string ending in an ampersand, so text a
	 * caller appends becomes further parameters of that same query.
	 */
	public static final String SELECTNEWSLIST = "http://roll.news.qq.com/interface/cpcroll.php?site=edu&mode=2&cata=&";

	// 验证用户是否注册
	public static final String REGISTER = BaseUrl + "user/PY_UserRegister?";

	// 查询用户信息
	public static final String SELECTUSERINFO = BaseUrl + "user/PY_SelectUser?";

	// VIP剩余次数情况
	public static final String RECORDNUM = BaseUrl + "vip/PY_VIPLeftCount?";

	// 支付宝支付
	public static final String ALPAY = BaseUrl + "pay/Alipay?";

	//获取支付宝支付结果
	public static final String ALIPAYSTATUS = BaseUrl + "pay/AlipayStatus?";
	
	// 支付宝支付抱被
	public static final String ALIPAYBAIBAO = BaseUrl + "pay/Alipay_baobei?";

	// 本地版本号
	public static final String VERSION_ID = "1.5";

	// 关闭自动续费
	public static final String VIPCLOSE = BaseUrl + "vip/PY_VIPClose?";

	// ----------------用户操作信息 end------------------------

	// ----------------按分类探索信息 begin-----------------------

	// 选择新闻内容
	public static final String SELECTCONTENT = BaseUrl
			+ "newslist/PY_SelectContext?";

	// ----------------按分类探索信息 end-----------------------

	// ----------------首页信息 begin-----------------------

	// 选择新闻
	public static final String SELECTNEWS = BaseUrl
			+ "newslist/PY_SelectNews?";
	// 查询IT新闻
	public static final String SELECTINFORMATION = BaseUrl
			+ "newslist/PY_Select_InformationTechnologyNews?";

	// 查询天气
	public static final String SELECTWEATHER = "http://weather.service.example:8085/weatherwarn/weather/Select_Weather_3Day?";

	// 获取壁纸
	public static final String SELECTPICTURE = BaseUrl
			+ "list/PY_SelectPictureList?";

	// 上传图片
	public static final String UPLOADPICTURE = BaseUrl
			+ "upload/PY_UploadPicture";

	/**
	 * Like REGISTER and SELECTUSERINFO, it sits under the user path of BaseUrl, so changing
	 * BaseUrl moves all three together.
	 */
	public static final String USERADVISE = BaseUrl + "user/PY_UserAdvise?";

	// ----------------首页信息 end-----------------------

	// ----------------漫画信息 begin-----------------------

	// 获取漫画列表
	public static final String SELECTRECOMMENDLIST = "http://mh.service.example:8083/mh/select/SelectMHList?";

	// 获取漫画元素
	public static final String SELECTDETAILS = "http://mh.service.example:8083/mh/select/SelectMHDetail?";

	// 获取漫画章节
	public static final String SELECTCHAPTER = "http://mh.service.example:8083/mh/select/SelectMHChapter?";

	// 获取漫画内容
	public static final String SELECTCHAPTERCONTENT = "http://mh.service.example:8083/mh/select/SelectMHChapterContent?";

	/**
	 * Unlike the comic addresses just above, which are written out in full, this one is built from
	 * BaseUrl under the vip_mh path, so it follows any change to BaseUrl.
	 */
	public static final String SELECTCARTOONRECORD = BaseUrl
			+ "vip_mh/PY_VIPUserMHRecord?";
	// ----------------漫画信息 end-----------------------
}
