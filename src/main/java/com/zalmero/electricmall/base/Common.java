/*
 * Gathers integer task IDs and server address strings in one place. The IDs are plain constants,
 * grouped loosely by select, insert, delete and update actions and by screen. The addresses are
 * built by joining a base address, a page path and, for many of them, the current circle ID.
 * Addresses ending in '?' or '=' are only prefixes, and the caller must append the remaining
 * parameters.
 */
package com.zalmero.electricmall.base;

/**
 * Android App 常量类
 */
public class Common {
	
	// task ID 定义
		public static final int TASK_SELECT_CLASS=1000;
		public static final int TASK_SELECT_AREA=1001;
		public static final int TASK_SELECT_ADDR=1002;
		public static final int TASK_SELECT_COLLECT=1003;
		public static final int TASK_INSERT_CLASS=1004;
		
	    public static final int TASK_INSERT_AREA       =1005;
	    public static final int TASK_INSERT_ADDR       =1006;
	    public static final int TASK_INSERT_COLLECT    =1007;
	    public static final int TASK_DELETE_CLASS    =1008;
	    
		public static final int TASK_DELETE_AREA       =1009;
		public static final int TASK_DELETE_ADDR       =1010;
		public static final int TASK_DELETE_COLLECT    =1011;
		public static final int TASK_UPDATE_ADDR       =1012;
		public static final int App_CIRCLE_SEARCHLIST_ID       =1013;//商家搜索
		public static final int App_PRODUCT_ID       =1014;//我的商品
		 public static final int App_CIRCLE_RECOMMEND_ID       =1015;//商圈推荐
		 public static final int App_LOAD_ID       =1016;//登录
		 public static final int App_REGIST_ID       =1017;//注册
		 public static final int App_FIND_ID      =1018;//找回密码
		 public static final int App_HOME_ID      = 1019;//首页
		 public static final int App_ORDER_ID       =1020;//订单查询
		 public static final int App_USER_CENTER_ID       =1021;//用户个人信息
		 public static final int App_REGIST_OPENFILE_ID       =1022;//用户自动调用系统文件选择去上传照片
		 public static final int APP_chackVersion_id     = 1023;// 检测更新
		 public static final int APP_sign_out_id      = 1024;//签到签出
		 public static final int APP_wei_id      = 1025;//点击微信传微信界面
		 public static final int TASK_INSERT_COLLECT1    =1026;
		 public static final int App_SHANGPINGFENLEI    =1026;
		 public static final int App_More_Web    =1030;
		 public static final int TASK_SELECT_COLLECT1=10031;
		 public static final int TASK_SELECT_COLLECT_SHOP=10030;
		 public static final int TASK_INSERT_COLLECT_SHOP=10070;
		 public static final int TASK_DELETE_COLLECT_SHOP=10110;
		 public static final int TASK_SELECT_FOOT=20098;
		 public static final int TASK_INSERT_FOOT=20099;
		//以下是网络地址
		private static String url = System.getProperty("shop.api", "http://api.shop.example/infojson/");//接口地址
		/**
		 * Follows the same pattern with the property shop.url. This base has no trailing slash, so
		 * every path built on it starts with '/'.
		 */
		public static String URL = System.getProperty("shop.url", "http://www.shop.example");//公共地址
		public static String REGID ="YOUR_APP_ID";//APPID
		/**
		 * The circle ID is joined into many addresses below while the class initializes. Assigning
		 * it a new value later leaves those strings unchanged.
		 */
		public static String circleid ="23";//当前商圈ID
		/**
		 * Ends with '=', so the caller supplies the circle ID. App_SP, built on URL, already
		 * contains it.
		 */
		public static String APP_INSERT_CLASS = url + "circle_category.aspx?circleid=";
		public static String APP_INSERT_AREA = URL + "/weblogin/infojson/circle_arealist.aspx?circleid="+circleid;
		public static String App_CIRCLE_SEARCHLIST=URL + "/weblogin/infojson/circle_searchlist.aspx?circleid="+circleid;
		/**
		 * Ends with 'userid=', so the user ID must be appended before use.
		 */
		public static String App_PRODUCT=url+"my_product.aspx?userid=";//我的商品
		public static String App_CIRCLE_RECOMMEND = URL + "/weblogin/infojson/circle_recommend.aspx?circleid="+circleid;
		/**
		 * Ends in '?', so the caller appends the whole query string.
		 */
		public static String App_LOAD=URL + "/weblogin/infojson/login.aspx?";//登录
		public static String App_SP=URL + "/weblogin/infojson/circle_category.aspx?circleid="+circleid;//商品分类
		public static String App_REGIST=URL + "/weblogin/infojson/reg.aspx?";//注册
		public static String App_FIND=URL + "/weblogin/infojson/forget_pwd.aspx?";//找回密码
		public static String App_HOME=URL + "/weblogin/infojson/index_list.asp?circleid="+circleid;//首页
		public static String App_ORDER=URL + "/weblogin/infojson/my_order_list.asp?";//订单查询
		public static String App_USER_CENTER=URL + "/weblogin/infojson/user_center.aspx?id=";//个人信息
		public static String App_MORE_WEBVIEW= URL + "/weblogin/infojson/micro_list.aspx?circleid="+circleid;//更多网站
		
		
		
		
		///市场界面
		public static int TASK_SELECT_MARKET_CLASS=6000;
		/**
		 * Embeds a fixed market ID in addition to the circle ID.
		 */
		public static String App_CIRCLE_MARKETPLACE_CLASS = url + "market_searchlist.aspx?marketid=6&circleid="+circleid;//市场
		public static String MARKET_PLACE_COMMENTS = url + "market_pinglun_list.aspx?";//市场评论
		public static String MARKET_PLACE_COMMENT_ADD = url + "market_pinglun_add.aspx?";//发表市场评论
		public static final int TASK_MARKET_COMMENT_ADD_ID = 6005;
		public static final int TASK_SELECT_MARKET_CLASS_ITEM = 6001;
		public static String TASK_MARKET_PRODUCT_IFNFO =url + "market_detail_list.aspx?";//市场产品详情
		public static final int  TASK_MARKET_PRODUCT_IFNFO_ID= 6003;
		public static final int  TASK_MARKET_NEWS_ID= 6004;
		public static final int TASK__MARKET_COMMENTS_ITEM = 6002;
		public static String TASK_MARKET_NEWS=URL + "/weblogin/infojson/market_news.aspx?";//市场新闻
		
		/**
		 * Also embeds a fixed model parameter before the circle ID.
		 */
		public static String APP_chackVersion=URL + "/weblogin/infojson/version.aspx?model=0&circleid="+circleid;// 检测更新

		public static String APP_sign_out=URL + "/weblogin/infojson/sign_out.aspx?id=";//签到签出
		
		public static String APP_share=url + "share_content.aspx?id=";//分享内容
		
		public static String APP_wei=url + "micro_list.aspx?circleid="+circleid;//微信列表
		
}
