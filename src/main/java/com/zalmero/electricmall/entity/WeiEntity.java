package com.zalmero.electricmall.entity;

/** One entry of the micro list (micro_list.aspx): the same addresses as MoreWebView. */
public class WeiEntity extends MoreWebView {
}
