/*
 * Immutable logged-in user; the uid is fixed when it is created.
 */
package com.brireren.sdk.bean;

/**
 * 登录用户
 */
public class User {
    private final String uid;

    public User(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
