package com.example.zhongyu.event;

/**
 * 切换回第一个标签（快讯）时发出，快讯页据此刷新产品栏目
 */
public class FirstTabSelectedEvent {
}
