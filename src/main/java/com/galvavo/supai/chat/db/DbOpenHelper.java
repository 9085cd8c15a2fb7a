package com.galvavo.supai.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database of the signed-in IM user: one file per user, named after the IM user id set
 * with {@link #setCurrentUsername(String)} at login.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static String currentUsername = "";
    private static DbOpenHelper instance;

    private DbOpenHelper(Context context, String username) {
        super(context, username + "_chat.db", null, DATABASE_VERSION);
    }

    /**
     * Switches to the given user's database; the previous user's helper is closed.
     */
    public static synchronized void setCurrentUsername(String username) {
        String name = username == null ? "" : username;
        if (!name.equals(currentUsername)) {
            closeDB();
            currentUsername = name;
        }
    }

    public static synchronized String getCurrentUsername() {
        return currentUsername;
    }

    public static synchronized DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context.getApplicationContext(), currentUsername);
        }
        return instance;
    }

    public static synchronized void closeDB() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
