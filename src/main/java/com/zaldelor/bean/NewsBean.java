/*
 * Models the reply for one news item's content: a status string and the item's paragraphs in
 * order, each carrying its text in txt or its picture in pic. Unlike the list beans it is not
 * Serializable, so it can't be put in an Intent extra as is.
 */
package com.zaldelor.bean;

import java.util.List;

/**
 * 新闻内容: the paragraphs of one news item, each a text or a picture.
 */
public class NewsBean {
    private String status;
    private List<NewsContentBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<NewsContentBean> getData() {
        return data;
    }

    public void setData(List<NewsContentBean> data) {
        this.data = data;
    }

    public static class NewsContentBean {
        private String txt;
        private String pic;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
