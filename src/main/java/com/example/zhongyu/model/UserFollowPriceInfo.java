/*
 * Mutable, serializable record of twenty String fields combining identifiers, descriptive names
 * and price values; the getters and setters only read and write them. Because every field is a
 * String, each one takes part in Java serialization as is. No serialVersionUID is declared, so the
 * runtime computes one from the class shape, and adding or removing a field changes it, which
 * stops older serialized instances from being read back.
 */
package com.example.zhongyu.model;

import java.io.Serializable;

public class UserFollowPriceInfo implements Serializable {

		private String  followID;
		/**
		 * productPriceID, productID and priceID are separate fields; nothing here keeps them
		 * consistent with one another.
		 */
		private String  productPriceID;
		private String  productID;
		private String  addTime;
		private String  userID;
		/**
		 * The subscription flag is text; setting it does not change followType or any other field.
		 */
		private String  isSubscribe;
		/**
		 * The accessors use the all-caps suffix ProductZhongYuSN; code that binds by property name
		 * must match that spelling exactly.
		 */
		private String  productZhongYuSN;
		private String  followType;
		private String  productName;
		private String  zhongYuName;
		private String  priceName;
		private String  regionName;
		private String  exponentName;
		private String specsContent;
		private String  priceType;
		/**
		 * priceSpot and middlePrice hold prices as strings, so any arithmetic or sorting needs
		 * parsing first; comparing raw strings orders "100" before "99" because '1' sorts before
		 * '9'.
		 */
		private String  priceSpot;
		private String  middlePrice;
		private String  companyName;
		private String marketName;
		private String priceID;
		
		
		public String getPriceID() {
			return priceID;
		}
		public void setPriceID(String priceID) {
			this.priceID = priceID;
		}
		public String getMarketName() {
			return marketName;
		}
		public void setMarketName(String marketName) {
			this.marketName = marketName;
		}
		public String getPriceSpot() {
			return priceSpot;
		}
		public void setPriceSpot(String priceSpot) {
			this.priceSpot = priceSpot;
		}
		public String getMiddlePrice() {
			return middlePrice;
		}
		public void setMiddlePrice(String middlePrice) {
			this.middlePrice = middlePrice;
		}
		public String getFollowID() {
			return followID;
		}
		public void setFollowID(String followID) {
			this.followID = followID;
		}
		public String getProductPriceID() {
			return productPriceID;
		}
		public void setProductPriceID(String productPriceID) {
			this.productPriceID = productPriceID;
		}
		public String getProductID() {
			return productID;
		}
		public void setProductID(String productID) {
			this.productID = productID;
		}
		public String getAddTime() {
			return addTime;
		}
		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}
		public String getUserID() {
			return userID;
		}
		public void setUserID(String userID) {
			this.userID = userID;
		}
		public String getIsSubscribe() {
			return isSubscribe;
		}
		public void setIsSubscribe(String isSubscribe) {
			this.isSubscribe = isSubscribe;
		}
		public String getProductZhongYuSN() {
			return productZhongYuSN;
		}
		public void setProductZhongYuSN(String productZhongYuSN) {
			this.productZhongYuSN = productZhongYuSN;
		}
		public String getFollowType() {
			return followType;
		}
		public void setFollowType(String followType) {
			this.followType = followType;
		}
		public String getProductName() {
			return productName;
		}
		public void setProductName(String productName) {
			this.productName = productName;
		}
		public String getZhongYuName() {
			return zhongYuName;
		}
		public void setZhongYuName(String zhongYuName) {
			this.zhongYuName = zhongYuName;
		}
		public String getPriceName() {
			return priceName;
		}
		public void setPriceName(String priceName) {
			this.priceName = priceName;
		}
		public String getRegionName() {
			return regionName;
		}
		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}
		public String getExponentName() {
			return exponentName;
		}
		public void setExponentName(String exponentName) {
			this.exponentName = exponentName;
		}
		public String getSpecsContent() {
			return specsContent;
		}
		public void setSpecsContent(String specsContent) {
			this.specsContent = specsContent;
		}
		public String getPriceType() {
			return priceType;
		}
		public void setPriceType(String priceType) {
			this.priceType = priceType;
		}
		public String getCompanyName() {
			return companyName;
		}
		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}
		
}
