/*
 * Each public method turns its arguments into name-value pairs, builds a GET with get, and passes
 * the reply's text to one method of the given MyInterface listener. Only uploadPicture sends a
 * POST, through OtherRequest, and it hands the text straight to a RequestCall.Callback. A failed
 * call reaches no listener, since RequestCall only logs failures. Numbers such as page index and
 * size are sent as their decimal text.
 */
package com.zaldelor.utils;

import com.zaldelor.config.UrlConfig;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.okhttps.builder.GetBuilder;
import com.zaldelor.okhttps.request.OtherRequest;
import com.zaldelor.okhttps.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The app's requests to its backend. Each is sent through the okhttps classes and hands the
 * reply's text, as it is, to its callback on the main thread.
 */
public class MyRequest {

    /**
     * Takes params as name, value, name, value; a trailing name without a value is dropped, so
     * ("A", "1", "B") sends only A=1.
     */
    private static RequestCall get(String url, String... params) {
        GetBuilder builder = new GetBuilder();
        builder.url(url);
        // The test i + 1 < length stops before a lone last element, so reading the pair never goes
        // past the array.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParams(params[i], params[i + 1]);
        }
        return builder.build();
    }

    public static void selectUser(final MyInterface.UserInfo userInfo, String userId) {
        get(UrlConfig.SELECTUSERINFO, "User_ID", userId).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                // Each callback forwards the text unparsed; the listener does any JSON parsing.
                userInfo.selectUser(response);
            }
        });
    }

    public static void register(final MyInterface.Register register, String userName, String imei) {
        get(UrlConfig.REGISTER, "UserName", userName, "IMEI", imei == null ? "" : imei).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                register.goRegister(response);
            }
        });
    }

    public static void userAdvise(final MyInterface.FeedBack feedBack, String userId, String advise, String phone) {
        get(UrlConfig.USERADVISE, "User_ID", userId, "Advise", advise, "Phone", phone).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                feedBack.toFeedBack(response);
            }
        });
    }

    /** 资讯: category 1 of the information list. */
    public static void selectInformation(MyInterface.InformationList list, int pageIndex, int pageSize) {
        selectInformation(list, "1", pageIndex, pageSize);
    }

    /** 科普宣传: category 2 of the information list. */
    public static void selectScience(MyInterface.InformationList list, int pageIndex, int pageSize) {
        selectInformation(list, "2", pageIndex, pageSize);
    }

    /**
     * Shared by selectInformation and selectScience, which differ only in the Type value; the
     * reply goes to selectInfomation on the listener.
     */
    private static void selectInformation(final MyInterface.InformationList list, String type, int pageIndex, int pageSize) {
        get(UrlConfig.SELECTINFORMATION, "Type", type, "PageIndex", String.valueOf(pageIndex),
                "PageSize", String.valueOf(pageSize)).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                list.selectInfomation(response);
            }
        });
    }

    /**
     * Unlike the other methods, the url comes from the caller, so one listener type serves any
     * news list that takes the same TypeID, PageIndex and PageSize params.
     */
    public static void selectNews(final MyInterface.NewsList newsList, int pageIndex, int pageSize, String url, String typeId) {
        get(url, "TypeID", typeId, "PageIndex", String.valueOf(pageIndex), "PageSize", String.valueOf(pageSize))
                .execute(new RequestCall.Callback() {
                    @Override
                    public void onResponse(String response) {
                        newsList.selectNews(response);
                    }
                });
    }

    public static void selectNewsContent(final MyInterface.NewsContent newsContent, String newsId) {
        get(UrlConfig.SELECTCONTENT, "News_ID", newsId).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                newsContent.selectNewsContent(response);
            }
        });
    }

    public static void selectWeather(final MyInterface.Weather weather, String countyId) {
        get(UrlConfig.SELECTWEATHER, "County_ID", countyId).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                weather.selectWeather(response);
            }
        });
    }

    /**
     * Sends no category, only PageIndex and PageSize; CartoonFragment asks with a size of 10.
     */
    public static void getCartoonList(final MyInterface.CartoonInterface cartoon, int pageIndex, int pageSize) {
        get(UrlConfig.SELECTRECOMMENDLIST, "PageIndex", String.valueOf(pageIndex), "PageSize", String.valueOf(pageSize))
                .execute(new RequestCall.Callback() {
                    @Override
                    public void onResponse(String response) {
                        cartoon.getCartoonList(response);
                    }
                });
    }

    /** Lowers the user's count of the given name by one. */
    public static void recordNum(final MyInterface.RecordNum recordNum, String userId, String name) {
        get(UrlConfig.RECORDNUM, "User_ID", userId, "Name", name).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                recordNum.recordNum(response);
            }
        });
    }

    /** Orders a membership level. */
    public static void toAlipay(final MyInterface.AlipayInfo alipayInfo, String userId, String vipId) {
        get(UrlConfig.ALPAY, "User_ID", userId, "VIP_ID", vipId).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                alipayInfo.toAlipay(response);
            }
        });
    }

    /** Asks whether an order is paid. */
    public static void openVip(final MyInterface.AlipayInfo alipayInfo, String orderId) {
        get(UrlConfig.ALIPAYSTATUS, "Order_ID", orderId).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                alipayInfo.openVip(response);
            }
        });
    }

    /**
     * Sends only the user id; the reply goes to vipClose on the same AlipayInfo listener that
     * toAlipay and openVip use.
     */
    public static void vipClose(final MyInterface.AlipayInfo alipayInfo, String userId) {
        get(UrlConfig.VIPCLOSE, "User_ID", userId).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                alipayInfo.vipClose(response);
            }
        });
    }

    /** The shared wallpapers for an empty user id, else that user's uploads. */
    public static void getPictureList(final MyInterface.PictureList pictureList, String userId) {
        get(UrlConfig.SELECTPICTURE, "User_ID", userId).execute(new RequestCall.Callback() {
            @Override
            public void onResponse(String response) {
                pictureList.getPictureList(response);
            }
        });
    }

    /** Sends the image's bytes as a POST body, the user and the picture's name in the query. */
    public static void uploadPicture(RequestCall.Callback callback, String userId, String name, byte[] image) {
        // A LinkedHashMap keeps User_ID before Picture_Name in the query.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("User_ID", userId);
        params.put("Picture_Name", name);
        // The bytes are sent as they are, typed only as application/octet-stream, with no file
        // name or multipart wrapper added.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), image);
        // Built directly rather than through GetBuilder because it needs a body and POST; tag and
        // headers are null, id is 0, and the reply text goes to callback unchanged.
        new OtherRequest(body, null, "POST", UrlConfig.UPLOADPICTURE, null, params, null, 0).build().execute(callback);
    }
}
