/*
 * Models one page of a news list: a status string and the page's items, each with an id, a title,
 * a source name, a publication time, a single picLinks string and a list of all its pictures. Both
 * levels are Serializable, so a page or a single item can be put in an Intent extra.
 */
package com.zaldelor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻列表: each item's content is fetched by its id.
 */
public class NewsListBean implements Serializable {
    private String status;
    private List<Data> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public class Data implements Serializable {
        /**
         * The value MyRequest.selectNewsContent takes as newsId and sends as News_ID; kept as a
         * string, so it goes into the query unchanged.
         */
        private String id;
        private String title;
        private String sourceName;
        private String pubTime;
        /**
         * One string, unlike allPics; nothing here splits it into a list.
         */
        private String picLinks;
        private List<String> allPics;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getPicLinks() {
            return picLinks;
        }

        public void setPicLinks(String picLinks) {
            this.picLinks = picLinks;
        }

        public List<String> getAllPics() {
            return allPics;
        }

        public void setAllPics(List<String> allPics) {
            this.allPics = allPics;
        }
    }
}
