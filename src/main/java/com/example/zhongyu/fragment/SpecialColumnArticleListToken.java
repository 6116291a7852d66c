/*
 * Gson type token for reading a JSON array as List<SpecialColumnArticleInfo>.
 */
package com.example.zhongyu.fragment;

import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SpecialColumnArticleListToken extends TypeToken<List<SpecialColumnArticleInfo>> {
}
