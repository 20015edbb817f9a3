/*
 * Requests weather data for a city ID, sent as the "city" parameter, and reads it as WeatherBean.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WeatherBean;

/**
 * 获取天气
 */
public class RequestWeatherTask extends HttpTask<WeatherBean> {
    public RequestWeatherTask(LifecycleProvider mLifecycleProvider, String cityId) {
        super(mLifecycleProvider);
        mParam.put("city", cityId);
    }

    @Override
    protected String getPathUrl() {
        return "http://wthrcdn.etouch.cn/weather_mini";
    }
}
