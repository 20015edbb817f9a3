/*
 * Looks up today's forecast for the current city through the AMap weather service and gives a
 * display string and a coarse weather type to one listener. searchWertherLive stores the listener
 * and calls search. When AppConfig.currentLocation is null, it first asks for a single location
 * fix. search builds a forecast query and registers this shared instance as the callback.
 * onWeatherForecastSearched formats the first day's forecast and classifies it with parseWeather.
 * Only the latest caller is notified, because the listener lives on the single instance and each
 * call replaces it.
 */
package com.evrinix.smartconstructionsite.activity.amap;

import android.content.Context;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.dalvato.library.amap.Location;
import com.dalvato.library.db.LogUtils;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.constance.AppConfig;

import java.util.List;

public class WeatherLiveHelper implements WeatherSearch.OnWeatherSearchListener {

    /**
     * Created on the first getInstance call and reused afterwards, so the listener and query
     * fields are shared by every caller.
     */
    private static WeatherLiveHelper instance;

    private WeatherLiveHelper() {

    }

    public static WeatherLiveHelper getInstance() {
        if (instance == null) {
            instance = new WeatherLiveHelper();
        }
        return instance;
    }

    private WeatherSearchQuery mQuery;
    private WeatherSearch mWeatherSearch;

    public void searchWertherLive(final Context context, final OnWeatherListen onWeatherListen) {
        mOnWeatherListen = onWeatherListen;
        if (AppConfig.currentLocation == null) {
            // The location callback ignores its Location argument, because search reads the city
            // from AppConfig.currentLocation instead.
            AmapLocationHelper.getInstance().startSingleLocation(new AmapLocationHelper.OnLocationListener() {
                @Override
                public void getLocation(Location location) {
                    search(context);
                }
            });
        } else {
            search(context);
        }
    }

    private OnWeatherListen mOnWeatherListen;

    private void search(Context context) {
        // Asking for the forecast type means the answer arrives in onWeatherForecastSearched, not
        // onWeatherLiveSearched.
        mQuery = new WeatherSearchQuery(AppConfig.currentLocation.getCity(), WeatherSearchQuery.WEATHER_TYPE_FORECAST);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        mWeatherSearch = new WeatherSearch(context);
        mWeatherSearch.setOnWeatherSearchListener(this);
        mWeatherSearch.setQuery(mQuery);
        mWeatherSearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * 天气预报查询结果回调
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int rCode) {
        // Only rCode 1000 is treated as a result. Any other code, or an empty forecast list, is
        // just logged and the listener is not called.
        if (rCode == 1000) {
            if (localWeatherForecastResult != null && localWeatherForecastResult.getForecastResult() != null
                    && localWeatherForecastResult.getForecastResult().getWeatherForecast() != null
                    && localWeatherForecastResult.getForecastResult().getWeatherForecast().size() > 0) {
                List<LocalDayWeatherForecast> list = localWeatherForecastResult.getForecastResult().getWeatherForecast();
                if (!StringUtil.isEmpty(list)) {
                    LocalDayWeatherForecast weatherForecast = list.get(0);
                    // The day temperature is left-justified to two characters, and the night value
                    // plus °C is right-justified to three. Day "5" and night "3" give "5 /3°C";
                    // day "25" and night "18" give "25/18°C".
                    String temperature = String.format("%-2s/%3s", weatherForecast.getDayTemp(), weatherForecast.getNightTemp() + "°C");
                    String weather = weatherForecast.getDayWeather();
                    if (mOnWeatherListen != null) {
                        mOnWeatherListen.getWeather(weather + " " + temperature, parseWeather(weather));
                    }
                }
            } else {
                LogUtils.e("对不起，没有搜索到相关数据！");
            }
        } else {
            LogUtils.e("rCode = " + rCode);
        }
    }

    /**
     * 根据天气描述返回天气类型：晴为1、阴为2、多云为3，其余为0
     */

    public int parseWeather(String weather) {
        // The checks run in order, so a mixed description such as 晴转多云 matches 晴 first and yields
        // 1, not 3.
        if (StringUtil.isEmpty(weather)) {
            return 0;
        } else if (weather.contains("晴")) {
            return 1;
        } else if (weather.contains("阴")) {
            return 2;
        } else if (weather.contains("多云")) {
            return 3;
        } else {
            return 0;
        }

    }

    /**
     * 实时天气查询结果回调
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {

    }

    public interface OnWeatherListen {
        void getWeather(String weatherInfo, int weatherType);
    }
}
