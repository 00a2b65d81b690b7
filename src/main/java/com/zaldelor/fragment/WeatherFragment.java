/*
 * Shows the weather for the county given by COUNTY_ID: today's date, weekday, conditions,
 * temperature, wind, humidity, pressure, PM2.5 and air quality, plus date, conditions and
 * temperature for each of the next two days. init finds the fifteen text views and sends one
 * request. selectWeather receives the reply on the main thread, parses it into WeatherBean and
 * fills the views. The request is sent only from init, and nothing here refreshes it.
 */
package com.zaldelor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldelor.R;
import com.zaldelor.base.BaseFragment;
import com.zaldelor.bean.WeatherBean;
import com.zaldelor.interfaces.MyInterface;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.MyRequest;

/**
 * 天气: today's weather and the next two days for one county.
 */
public class WeatherFragment extends BaseFragment implements MyInterface.Weather {
    /**
     * County id sent as County_ID with the weather request.
     */
    private static final String COUNTY_ID = "101010100";
    private TextView tv_date, tv_week, tv_status, tv_temperature, tv_wind, tv_humidity, tv_pressure, tv_pm, tv_quality;
    private TextView tv_date1, tv_status1, tv_temperature1, tv_date2, tv_status2, tv_temperature2;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weather, container, false);
    }

    @Override
    protected void setDate() {
    }

    @Override
    protected void init(View rootView) {
        tv_date = (TextView) rootView.findViewById(R.id.tv_date);
        tv_week = (TextView) rootView.findViewById(R.id.tv_week);
        tv_status = (TextView) rootView.findViewById(R.id.tv_status);
        tv_temperature = (TextView) rootView.findViewById(R.id.tv_temperature);
        tv_wind = (TextView) rootView.findViewById(R.id.tv_wind);
        tv_humidity = (TextView) rootView.findViewById(R.id.tv_humidity);
        tv_pressure = (TextView) rootView.findViewById(R.id.tv_pressure);
        tv_pm = (TextView) rootView.findViewById(R.id.tv_pm);
        tv_quality = (TextView) rootView.findViewById(R.id.tv_quality);
        tv_date1 = (TextView) rootView.findViewById(R.id.tv_date1);
        tv_status1 = (TextView) rootView.findViewById(R.id.tv_status1);
        tv_temperature1 = (TextView) rootView.findViewById(R.id.tv_temperature1);
        tv_date2 = (TextView) rootView.findViewById(R.id.tv_date2);
        tv_status2 = (TextView) rootView.findViewById(R.id.tv_status2);
        tv_temperature2 = (TextView) rootView.findViewById(R.id.tv_temperature2);
        // Runs after every view above is found, because the reply handler writes to all of them.
        MyRequest.selectWeather(this, COUNTY_ID);
    }

    @Override
    public void selectWeather(String json) {
        LogUtils.e(json);
        WeatherBean bean = JSONObject.parseObject(json, WeatherBean.class);
        // Any status other than "0" leaves every view unchanged, because nothing is written before
        // this check.
        if (!"0".equals(bean.getStatus())) {
            return;
        }
        WeatherBean.weather_Today today = bean.getWeather_Today();
        tv_date.setText(today.getDate_Day());
        tv_week.setText(today.getWhichWeek());
        tv_status.setText(today.getWeatherStatus());
        tv_temperature.setText(today.getTemperature());
        // Today's extra values get a Chinese label prefix, so wind shows as "风力：" followed by the
        // reply's text; the two later days show bare values.
        tv_wind.setText("风力：" + today.getWind());
        tv_humidity.setText("湿度：" + today.getHumidity());
        tv_pressure.setText("气压：" + today.getAirPressure());
        tv_pm.setText("PM2.5：" + today.getPM());
        tv_quality.setText("空气质量：" + today.getAirQuality());
        // Tomorrow and the day after each come as their own type in WeatherBean and fill the views
        // numbered 1 and 2.
        WeatherBean.weather_Tomorrow tomorrow = bean.getWeather_Tomorrow();
        tv_date1.setText(tomorrow.getDate_Day());
        tv_status1.setText(tomorrow.getWeatherStatus());
        tv_temperature1.setText(tomorrow.getTemperature());
        WeatherBean.weather_The_day_after_tomorrow after = bean.getWeather_The_day_after_tomorrow();
        tv_date2.setText(after.getDate_Day());
        tv_status2.setText(after.getWeatherStatus());
        tv_temperature2.setText(after.getTemperature());
    }
}
