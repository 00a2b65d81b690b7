/*
 * Models one page of the information list: a numeric status and a list of items, each with a
 * title, a link, a source name, a publication time, a text and a list of picture strings. Unlike
 * NewsListBean and NewsBean, whose status is a String, status here is an int. Both levels are
 * Serializable, so a page or a single item can be put in an Intent extra.
 */
package com.zaldelor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表
 */
public class Information implements Serializable {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public class DataBean implements Serializable {
        private String title;
        private String titleUrl;
        private String sourceName;
        private String pubTime;
        private String txt;
        /**
         * Picture strings of one item, in their given order; may be null, since nothing here
         * initialises it.
         */
        private List<String> jsonArray_pics;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getPubTime() {
            return pubTime;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public List<String> getJsonArray_pics() {
            return jsonArray_pics;
        }

        public void setJsonArray_pics(List<String> jsonArray_pics) {
            this.jsonArray_pics = jsonArray_pics;
        }
    }
}
