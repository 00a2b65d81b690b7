/*
 * Groups callback interfaces as nested types of one holder class, and every callback hands its
 * result over as a plain String that the implementer must interpret. AlipayInfo,
 * CartoonDetailsInterface and WatchCartoonInterface declare more than one method, so an
 * implementation has to supply each of them.
 */
package com.zaldelor.interfaces;

public class MyInterface {
    public interface UserInfo{
        void selectUser(String userInfo);
    }
    public interface AlipayInfo{void toAlipay(String result);void openVip(String info);void vipClose(String vipClose);}
    public interface RecordNum{void recordNum(String result);}
    public interface Weather{void selectWeather(String weatherInfo);}
    public interface CartoonInterface{void getCartoonList(String cartoonInfo);}
    public interface PictureList{void getPictureList(String pictureList);}
    public interface CartoonDetailsInterface{void selectDetails(String cartoonDetails);void selectUserChapter(String userChapter);
    void selectchapter(String chapterId);}
    public interface WatchCartoonInterface{void getWatchCartoon(String watchCartoon);void getCartoonRecord(String cartoonRecord);}
    public interface Register{void goRegister(String code);}
    public interface NewsList{void selectNews(String newsList);}
    public interface NewsContent{void selectNewsContent(String contentInfo);}
    public interface FeedBack{void toFeedBack(String toFeedBack);}
    public interface InformationList{void selectInfomation(String infoList);}
}
