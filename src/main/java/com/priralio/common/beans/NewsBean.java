/*
 * One remark's text, filled by NetUtils from each JSON object's content field.
 */
package com.priralio.common.beans;

public class NewsBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
