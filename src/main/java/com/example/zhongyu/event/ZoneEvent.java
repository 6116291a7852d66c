package com.example.zhongyu.event;

/**
 * 地区筛选变化时发出，产品列表据此刷新
 */
public class ZoneEvent {
}
