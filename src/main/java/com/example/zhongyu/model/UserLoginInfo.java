/*
 * Mutable holder for a login result: identity fields plus an access token and a refresh token, all
 * Strings with pass-through accessors and no validation. Each field stays null until its setter
 * runs.
 */
package com.example.zhongyu.model;

public class UserLoginInfo {
		private String  userID;
		/**
		 * accessToken and refreshToken are stored independently, so replacing both takes two
		 * setter calls; setting one leaves the other as it was.
		 */
		private String  accessToken;
		private String  accountID;
		private String  nickName;
		private String  loginName;
		private String  headImg;
		/**
		 * Nothing here records token expiry; the class only carries the string.
		 */
		private String  refreshToken;
		public String getUserID() {
			return userID;
		}
		public void setUserID(String userID) {
			this.userID = userID;
		}
		public String getAccessToken() {
			return accessToken;
		}
		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}
		public String getAccountID() {
			return accountID;
		}
		public void setAccountID(String accountID) {
			this.accountID = accountID;
		}
		public String getNickName() {
			return nickName;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public String getLoginName() {
			return loginName;
		}
		public void setLoginName(String loginName) {
			this.loginName = loginName;
		}
		public String getHeadImg() {
			return headImg;
		}
		public void setHeadImg(String headImg) {
			this.headImg = headImg;
		}
		public String getRefreshToken() {
			return refreshToken;
		}
		public void setRefreshToken(String refreshToken) {
			this.refreshToken = refreshToken;
		}

		
}
