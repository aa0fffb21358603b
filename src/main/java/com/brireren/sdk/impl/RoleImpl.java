/*
 * Logs the report type with the role's id, name, level and zone id; roleInfo must not be null.
 */
package com.brireren.sdk.impl;

import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.utils.LogUtils;

/**
 * 上报角色信息
 */
public class RoleImpl {
    private static final RoleImpl instance = new RoleImpl();

    public static RoleImpl getInstance() {
        return instance;
    }

    public void setRoleInfo(String type, RoleInfo roleInfo) {
        LogUtils.i("上报角色 " + type + "：" + roleInfo.getRoleId() + " " + roleInfo.getRoleName()
                + " 等级 " + roleInfo.getRoleLevel() + " 区服 " + roleInfo.getZoneId());
    }
}
