/*
 * Mutable record of five String fields with pass-through getters and setters; nothing is checked
 * or derived, and each field is null until set.
 */
package com.example.zhongyu.model;

public class UserContrastInfo {
	
		private String  contrastID;
		/**
		 * The accessor names follow this field's spelling, PriceZhongYuSn, which differs in case
		 * from ProductZhongYuSN in UserFollowPriceInfo.
		 */
		private String  priceZhongYuSn;
		private String  addTime;
		private String  userID;
		private String  priceType;
		
		
		public String getPriceType() {
			return priceType;
		}
		public void setPriceType(String priceType) {
			this.priceType = priceType;
		}
		public String getContrastID() {
			return contrastID;
		}
		public void setContrastID(String contrastID) {
			this.contrastID = contrastID;
		}
		public String getPriceZhongYuSn() {
			return priceZhongYuSn;
		}
		public void setPriceZhongYuSn(String priceZhongYuSn) {
			this.priceZhongYuSn = priceZhongYuSn;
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
		
	
}
