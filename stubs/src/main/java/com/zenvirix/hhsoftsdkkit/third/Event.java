// Stand-in for the maker's third-party SDK events posted on EventBus (the pay result).
package com.zenvirix.hhsoftsdkkit.third;

public class Event {

    /**
     * 支付结果：payResult 1成功，2失败，3取消；payType 2支付宝，3微信
     */
    public static class ThirdPayEvent {
        private final int payType;
        private final int payResult;

        public ThirdPayEvent(int payType, int payResult) {
            this.payType = payType;
            this.payResult = payResult;
        }

        public int getPayType() {
            return payType;
        }

        public int getPayResult() {
            return payResult;
        }
    }
}
