package com.evredex.doctor;

/**
 * 应用权限相关常量
*/
public final class AppPermissions {
    /** 权限字符串 */
    public static final class PermissionStrings {
        /** 百度定位服务权限 */
        public static final String baiduLocationPermission = "android.permission.BAIDU_LOCATION_SERVICE";
        /** 极光推送权限 */
        public static final String jpushMessagePermission = "com.evredex.doctor.permission.JPUSH_MESSAGE";
    }
}
