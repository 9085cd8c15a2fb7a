package com.galvavo.supai.db;

import android.content.Context;

import com.galvavo.supai.chat.db.DbOpenHelper;

/**
 * The app's local database: opened on first use after {@link #init(Context)}, closed when a
 * screen or presenter goes away.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private Context context;

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized DbOpenHelper getHelper() {
        return context == null ? null : DbOpenHelper.getInstance(context);
    }

    public synchronized void close() {
        DbOpenHelper.closeDB();
    }
}
