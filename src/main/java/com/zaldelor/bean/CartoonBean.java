/*
 * Holds a comic list reply: a status string and a list of Data entries, each with MH_Name and
 * MH_Cover strings. All fields are reached only through getters and setters.
 */
package com.zaldelor.bean;

import java.util.List;

/**
 * 漫画列表
 */
public class CartoonBean {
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

    /**
     * Data is a non-static inner class, so creating an instance needs an enclosing CartoonBean.
     */
    public class Data {
        private String MH_Name;
        private String MH_Cover;

        public String getMH_Name() {
            return MH_Name;
        }

        public void setMH_Name(String MH_Name) {
            this.MH_Name = MH_Name;
        }

        public String getMH_Cover() {
            return MH_Cover;
        }

        public void setMH_Cover(String MH_Cover) {
            this.MH_Cover = MH_Cover;
        }
    }
}
