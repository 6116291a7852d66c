/*
 * Empty subclass of the Getui SDK PushService that adds no behavior of its own.
 */
package com.example.zhongyu.utils.getui;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService {
}
