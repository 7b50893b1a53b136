/*
 * Holds the shop endpoint addresses and the query-parameter prefixes. Screens build a request by
 * appending a prefix and its value to an endpoint, for example CART_LIST + USER_ID + "1" gives
 * …cart_list.aspx?userid=1.
 */
package com.zalmero.electricmall.shoppe.constant;

import com.zalmero.electricmall.base.Common;

/** 商铺接口地址 */
public class ServerUrl {
	private static final String BASE = Common.URL + "/weblogin/infojson/";
	public static final String GOODS_DETAILS = BASE + "goods_detail.aspx?id=";//商品详情
	/**
	 * Already carries the circleid parameter, so any further parameter must start with "&"; the
	 * value is fixed when this class is initialized.
	 */
	public static final String GOODS_LIST = BASE + "goods_list.aspx?circleid=" + Common.circleid;//商品列表,活动商品加 &id=
	/**
	 * Endpoints ending in "?" expect the first parameter appended directly and later ones joined
	 * by "&".
	 */
	public static final String ADD_TO_CART = BASE + "add_cart.aspx?";//加入购物车
	public static final String CART_LIST = BASE + "cart_list.aspx?";//购物车
	public static final String ORDER_SUBMIT = BASE + "order_submit.aspx?";//提交订单
	public static final String RECOMMEND = BASE + "goods_recommend.aspx?";//推荐
	public static final String COMMENT_LIST = BASE + "goods_comment.aspx?id=";//商品评论
	public static final String USER_ID = "userid=";
	public static final String GOODS_ID = "goodsid=";
	public static final String QUANTITY = "quantity=";
	public static final String TITLE = "title=";
	public static final String CIRCLEID = "circleid=";
}
