/*
 * Holds a user-info reply as plain fields: status, name, icon, VIP flag, remaining counts, a list
 * of integer ids and a list of VIP plans. Each plan has its own list of functions, so the data
 * nests three types deep and is reached only through getters and setters. No method derives one
 * field from another, so each value comes back exactly as set, and is null until set.
 */
package com.zaldelor.bean;

import java.util.List;

/**
 * 
 * @类说明：用户信息实体类
 */
public class UserBean {
	// 返回结果状态
	private String status;
	// 用户USERname
	private String UserName;
	// 用户ICON
	private String ICON;
	// 判断是不是VIP
	private String VIP;
	
	/**
	 * Remaining counts are kept as strings, so a caller must parse them before doing arithmetic,
	 * and must handle null or non-numeric text itself.
	 */
	private String Test_Wifi_LeftCount;
	
	private String Add_Wifi_LeftCount;

	private String ISTuiDing;

	/**
	 * The only numeric field is this list; its elements are boxed Integers, so an element can be
	 * null.
	 */
	private List<Integer> mh_info_id_list;

	private String VIP_ID;

	private List<VIPList> VIPList;

	private String Count;
	
	public List<Integer> getMh_info_id_list() {
		return mh_info_id_list;
	}

	/**
	 * The list reference is stored as given, so later changes made through the caller's list show
	 * up here too.
	 */
	public void setMh_info_id_list(List<Integer> mh_info_id_list) {
		this.mh_info_id_list = mh_info_id_list;
	}

	public String getAdd_Wifi_LeftCount() {
		return Add_Wifi_LeftCount;
	}

	public void setAdd_Wifi_LeftCount(String add_Wifi_LeftCount) {
		Add_Wifi_LeftCount = add_Wifi_LeftCount;
	}

	public String getTest_Wifi_LeftCount() {
		return Test_Wifi_LeftCount;
	}

	public void setTest_Wifi_LeftCount(String test_Wifi_LeftCount) {
		Test_Wifi_LeftCount = test_Wifi_LeftCount;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getICON() {
		return ICON;
	}

	/**
	 * The assignment needs no this. only because the parameter iCON differs in case from ICON;
	 * renaming the parameter to match the field would make the line assign the parameter to
	 * itself.
	 */
	public void setICON(String iCON) {
		ICON = iCON;
	}

	public String getVIP() {
		return VIP;
	}

	public void setVIP(String vIP) {
		VIP = vIP;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getISTuiDing() {
		return ISTuiDing;
	}

	public void setISTuiDing(String iSTuiDing) {
		ISTuiDing = iSTuiDing;
	}

	public String getVIP_ID() {
		return VIP_ID;
	}

	public void setVIP_ID(String vIP_ID) {
		VIP_ID = vIP_ID;
	}

	public List<VIPList> getVIPList() {
		return VIPList;
	}

	public void setVIPList(List<VIPList> vIPList) {
		VIPList = vIPList;
	}

	public String getCount() {
		return Count;
	}

	public void setCount(String count) {
		Count = count;
	}

	/**
	 * VIPList is a non-static inner class and FunctionList sits inside it, so building one takes
	 * two steps: user.new VIPList() and then vip.new FunctionList(). Its VIP_ID is a separate
	 * field from the outer bean's VIP_ID, and nothing links the two.
	 */
	public class VIPList {

		private String Price;

		private String VIP_ID;

		private List<FunctionList> FunctionList;

		public String getPrice() {
			return Price;
		}

		public void setPrice(String price) {
			Price = price;
		}

		public String getVIP_ID() {
			return VIP_ID;
		}

		public void setVIP_ID(String vIP_ID) {
			VIP_ID = vIP_ID;
		}

		public List<FunctionList> getFunctionList() {
			return FunctionList;
		}

		public void setFunctionList(List<FunctionList> functionList) {
			FunctionList = functionList;
		}

		public class FunctionList {
			private String FunctionInstruction;
			private String FunctionRemarks;
			private String FunctionCount;

			public String getFunctionInstruction() {
				return FunctionInstruction;
			}

			public void setFunctionInstruction(String functionInstruction) {
				FunctionInstruction = functionInstruction;
			}

			public String getFunctionRemarks() {
				return FunctionRemarks;
			}

			public void setFunctionRemarks(String functionRemarks) {
				FunctionRemarks = functionRemarks;
			}

			/**
			 * Like the other counts in this file, the function count is returned as raw text with
			 * no parsing.
			 */
			public String getFunctionCount() {
				return FunctionCount;
			}

			public void setFunctionCount(String functionCount) {
				FunctionCount = functionCount;
			}

		}
	}

}
