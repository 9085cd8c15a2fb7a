/*
 * A lazily created singleton whose closeDB delegates to DbOpenHelper.closeDB, which closes and
 * drops the current user's helper if one is open.
 */
package com.galvavo.supai.chat.db;

/**
 * 环信聊天数据库的管理：切换账号或退出登录前关闭当前用户的数据库。
 */
public class HuanXinDBManager {

    private static HuanXinDBManager instance;

    private HuanXinDBManager() {
    }

    public static synchronized HuanXinDBManager getInstance() {
        if (instance == null) {
            instance = new HuanXinDBManager();
        }
        return instance;
    }

    public void closeDB() {
        DbOpenHelper.closeDB();
    }
}
