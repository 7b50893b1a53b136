package com.zalmero.electricmall.marketplace.adapter;

/** 集市网格：界面只声明了这个类型的字段，没有使用 */
public class MarketplaceGridViewAdapter {
}
