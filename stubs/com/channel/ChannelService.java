/*
 * Stand-in for the channel's sign-in and billing services, which are not rebuilt here. Sign-in
 * gives a new guest account; billing answers unpaid unless a test has set it to paid.
 */
package com.channel;

public class ChannelService {
    private static int guests;
    private static boolean paid;

    /** Signs the player in as a guest and returns the account id. */
    public static String signIn() {
        return "guest" + (++guests);
    }

    /** Returns null when the order is paid, else why it is not. */
    public static String charge(String userId, String order, int amount) {
        return paid ? null : "订单 " + order + " 未支付（" + userId + "，" + amount + "）";
    }

    /** For tests only: makes billing answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
