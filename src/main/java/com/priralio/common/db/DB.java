/*
 * Keeps one Room database in a static field: init, called from MainApplication.onCreate, builds it
 * over the book.db file, and bookDao hands out the DAO that Room generates.
 */
package com.priralio.common.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.priralio.common.db.original.BookBean;

/**
 * The app's one database. Queries run on the calling thread, as the screens call them on the
 * main thread.
 */
@Database(entities = {BookBean.class}, version = 1, exportSchema = false)
public abstract class DB extends RoomDatabase {

    private static DB db;

    // Calling init again replaces the instance; calling bookDao before any init fails on the null
    // field.
    public static void init(Context context) {
        db = Room.databaseBuilder(context, DB.class, "book.db").allowMainThreadQueries().build();
    }

    public static BookDao bookDao() {
        return db.dao();
    }

    abstract BookDao dao();
}
