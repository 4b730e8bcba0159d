/*
 * Aggregates the sections of one hot place result: a name plus separate lists of theme categories,
 * areas, image banners, products, text banners and category orders. Each list is held by reference
 * and handed back as is, so changes made through a getter show up in this object. Only the area
 * list is created on demand; every other getter returns null until its setter is called.
 */
package com.lordazo.subway.model.dto.hotplace;

import java.io.Serializable;
import java.util.ArrayList;

public class HotPlaceDTO implements Serializable {

	private String cateName;
	private ArrayList<HotPlaceCateDTO> themeCateList;
	private ArrayList<HotPlaceAreaDTO> areaList;
	private ArrayList<HotPlaceBannerDTO> bannerList;
	private ArrayList<HotPlaceProductDTO> productList;
	/**
	 * Reuses HotPlaceBannerDTO, so text banners carry the same thirteen fields as image banners.
	 */
	private ArrayList<HotPlaceBannerDTO> textBannerList;
	private ArrayList<HotPlaceCateOrderDTO> cateOrderList;

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public ArrayList<HotPlaceBannerDTO> getTextBannerList() {
		return textBannerList;
	}

	public void setTextBannerList(ArrayList<HotPlaceBannerDTO> textBannerList) {
		this.textBannerList = textBannerList;
	}

	public ArrayList<HotPlaceCateOrderDTO> getCateOrderList() {
		return cateOrderList;
	}

	public void setCateOrderList(ArrayList<HotPlaceCateOrderDTO> cateOrderList) {
		this.cateOrderList = cateOrderList;
	}

	/**
	 * Accessor pair for themeCateList under a different property name, which serializers that work
	 * from getters will expose as themeCategory.
	 */
	public ArrayList<HotPlaceCateDTO> getThemeCategory() {
		return themeCateList;
	}

	public void setThemeCategory(ArrayList<HotPlaceCateDTO> themeCategory) {
		this.themeCateList = themeCategory;
	}

	/**
	 * Creates and stores an empty list on first call, so this getter never returns null, and items
	 * added to the returned list are kept; even after setAreaList(null), the next call returns a
	 * fresh empty list.
	 */
	public ArrayList<HotPlaceAreaDTO> getAreaList() {

		if(areaList == null) {
			areaList = new ArrayList<HotPlaceAreaDTO>();
		}
		return areaList;
	}

	public void setAreaList(ArrayList<HotPlaceAreaDTO> areaList) {
		this.areaList = areaList;
	}

	public ArrayList<HotPlaceBannerDTO> getBannerList() {
		return bannerList;
	}

	public void setBannerList(ArrayList<HotPlaceBannerDTO> bannerList) {
		this.bannerList = bannerList;
	}

	public ArrayList<HotPlaceProductDTO> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<HotPlaceProductDTO> productList) {
		this.productList = productList;
	}
}
