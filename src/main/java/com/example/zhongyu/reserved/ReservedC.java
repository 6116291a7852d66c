/*
 * Another empty public class, which declares no members at all.
 */
package com.example.zhongyu.reserved;

public class ReservedC {
}
