package com.example.zhongyu.event;

/**
 * 关注的价格变化时发出，关注价格列表据此刷新
 */
public class FollowChangeEvent {
}
