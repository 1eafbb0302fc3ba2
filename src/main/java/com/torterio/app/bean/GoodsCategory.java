package com.torterio.app.bean;

/**
 * The shop's goods categories. getType() is the number the cloud uses, compared with
 * GoodsEntity.getCategory().
 */
public enum GoodsCategory {
    ANDROID_UNIT(1), ACCESSORIES(2), OS(3), APPS(4), LAUNCHER(5);

    private final int type;

    GoodsCategory(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
