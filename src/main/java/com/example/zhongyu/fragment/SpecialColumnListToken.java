/*
 * Gson type token for reading a JSON array as List<SpecialColumnInfo>.
 */
package com.example.zhongyu.fragment;

import com.example.zhongyu.model.SpecialColumnInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SpecialColumnListToken extends TypeToken<List<SpecialColumnInfo>> {
}
