package com.evredex.doctor.app;

import java.io.Serializable;

/**
 * A row of the A-Z lists: a disease category (name, id) or a brand (goodsName, goodsId).
 * Serializable, as the lists are cached on disk.
 */
public class BrandItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String id;
	private String goodsName;
	private String goodsId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
