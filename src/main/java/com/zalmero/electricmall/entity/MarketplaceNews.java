/*
 * Holds one news item as plain string fields, filled either through the seven-argument constructor
 * or field by field through the setters, and read back through matching getters.
 */
package com.zalmero.electricmall.entity;

public class MarketplaceNews {
	private String comname;
	private String big_compic;
	/**
	 * Not among the constructor arguments, so it stays null unless setContAdd is called.
	 */
	private String ContAdd;
	
	public String getContAdd() {
		return ContAdd;
	}
	public void setContAdd(String contAdd) {
		ContAdd = contAdd;
	}
	private String id;
	private String title;
	private String content;
	/**
	 * Kept as a string; no date parsing or format check happens here.
	 */
	private String add_time;
	private String is_tj;
	public MarketplaceNews() {
	}
	/**
	 * The arguments are positional and all strings, with comname and big_compic after add_time and
	 * is_tj last, so swapping two of them still compiles but stores each value in the other's
	 * field.
	 */
	public MarketplaceNews(String id, String title, String content,
			String add_time, String comname,String big_compic,String is_tj) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.add_time = add_time;
		this.comname=comname;
		this.big_compic=big_compic;
		this.is_tj=is_tj;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getComname() {
		return comname;
	}
	public void setComname(String comname) {
		this.comname = comname;
	}
	public String getBig_compic() {
		return big_compic;
	}
	public void setBig_compic(String big_compic) {
		this.big_compic = big_compic;
	}
	public String getIs_tj() {
		return is_tj;
	}
	public void setIs_tj(String is_tj) {
		this.is_tj = is_tj;
	}
	

}
