/*
 * Room queries on the BookBean table; DB allows them on the main thread, so each runs
 * synchronously on the caller's thread.
 */
package com.priralio.common.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priralio.common.db.original.BookBean;

import java.util.List;

@Dao
public interface BookDao {

    @Insert
    void insert(BookBean bookBean);

    /**
     * Finds the row by its id, so a record whose name was changed is still updated in place.
     */
    @Update
    void upDate(BookBean bookBean);

    @Delete
    void del(BookBean bookBean);

    @Query("SELECT * FROM BookBean")
    List<BookBean> select();

    /**
     * Names are not unique and there is no ORDER BY, so a duplicate name yields one of its rows,
     * and no match yields null.
     */
    @Query("SELECT * FROM BookBean WHERE name = :name LIMIT 1")
    BookBean selectByName(String name);
}
