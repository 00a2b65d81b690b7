/*
 * Holds a picture-list reply: a status string plus a list of entries, each with an address, name,
 * number and ID, all as strings. It only stores values and hands them back, so any checking or
 * converting is up to the caller.
 */
package com.zaldelor.bean;

import java.util.ArrayList;

/**
 * 
 * @类说明：图片列表实体类
 */
public class PictureListBean {

	private ArrayList<PictureList> PictureList;
	private String status;

	public ArrayList<PictureList> getPictureList() {
		return PictureList;
	}

	public void setPictureList(ArrayList<PictureList> pictureList) {
		this.PictureList = pictureList;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Being a non-static inner class, an entry is created from an outer bean, as in bean.new
	 * PictureList(). Setters such as Picture_ID = picture_ID work only because the parameter's
	 * case differs from the field's.
	 */
	public class PictureList{
		private String Picture_Address_URL;
		private String Picture_Name;
		private String num;
		private String Picture_ID;
		
		public String getPicture_ID() {
			return Picture_ID;
		}

		public void setPicture_ID(String picture_ID) {
			Picture_ID = picture_ID;
		}

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getPicture_Address_URL() {
			return Picture_Address_URL;
		}

		public void setPicture_Address_URL(String picture_Address_URL) {
			Picture_Address_URL = picture_Address_URL;
		}

		public String getPicture_Name() {
			return Picture_Name;
		}

		public void setPicture_Name(String picture_Name) {
			Picture_Name = picture_Name;
		}

		
	}

}
