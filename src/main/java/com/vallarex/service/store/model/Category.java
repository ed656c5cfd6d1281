/*
 * A category's id and name. It is Serializable so it can be passed in an Intent extra and read
 * back by CategoryActivity.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/**
 * A video category.
 */
public class Category implements Serializable {
	private Integer categoryId;
	private String categoryName;

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
