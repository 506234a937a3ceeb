/*
 * Thin string-only front over the utility library's default SharedPreferences instance. Values
 * written here are read there, and the reverse.
 */
package com.wellano.ppt.base;

/**
 * 本地存储，与 com.blankj.utilcode.util.SPUtils 共用同一份数据
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key);
    }

    /**
     * Returns defaultValue when the key has not been stored.
     */
    public String getString(String key, String defaultValue) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }
}
