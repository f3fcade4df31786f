/*
 * Room entity for one reading record, one column per field; Room reads and writes the columns
 * through these getters and setters.
 */
package com.priralio.common.db.original;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One reading record. The row id is the key; name is rewritten on every save.
 */
@Entity
public class BookBean {

    /**
     * Left at 0 on new beans so insert assigns the next id; update and delete find their row by
     * this value, not by name.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String author;
    /**
     * The note text typed on the record screen.
     */
    private String content;
    /**
     * A digit kept as text; choosing the record screen's fourth status option stores "4".
     */
    private String status;
    /**
     * Milliseconds since the epoch; the record screen stores the chosen start day at local
     * midnight, as DateUtils.stringToLong2 parses it with the pattern yyyy-MM-dd.
     */
    private long startReadTime;
    private long endReadTime;
    /**
     * Also in milliseconds; it reads 0 until something sets it.
     */
    private long creatTime;
    /**
     * The page count typed on the record screen, stored as a whole number.
     */
    private int pageCount;
    private int wordCount;
    private int readLength;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getStartReadTime() {
        return startReadTime;
    }

    public void setStartReadTime(long startReadTime) {
        this.startReadTime = startReadTime;
    }

    public long getEndReadTime() {
        return endReadTime;
    }

    public void setEndReadTime(long endReadTime) {
        this.endReadTime = endReadTime;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getReadLength() {
        return readLength;
    }

    public void setReadLength(int readLength) {
        this.readLength = readLength;
    }
}
