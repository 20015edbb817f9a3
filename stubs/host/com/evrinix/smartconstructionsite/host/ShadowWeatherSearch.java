// The host's part for running the app under Robolectric: a shadow of AMap's weather search
// (com.amap.api.services.weather.WeatherSearch, served jar), whose cloud can't be reached here. It answers
// from a small weather table of its own, on the main thread as the SDK does: a city of the table gets its
// forecast (today first) or its live weather with code 1000; a city the table does not hold gets code 1000
// and no data, as the cloud answers for an unknown city (the app then shows no weather).
// Registered in src/test/resources/robolectric.properties (shadows=...).
package com.evrinix.smartconstructionsite.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WeatherSearch.class)
public class ShadowWeatherSearch {

    /** AMap's success code. */
    public static final int OK = 1000;

    /** City → today's {day weather, night weather, day temp, night temp}. */
    private static final Map<String, String[]> TABLE = new LinkedHashMap<>();

    static {
        TABLE.put("南京市", new String[]{"多云", "晴", "18", "9"});
        TABLE.put("北京市", new String[]{"晴", "晴", "12", "-1"});
        TABLE.put("上海市", new String[]{"阴", "小雨", "16", "11"});
    }

    private WeatherSearchQuery mQuery;
    private WeatherSearch.OnWeatherSearchListener mListener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected WeatherSearchQuery getQuery() {
        return mQuery;
    }

    @Implementation
    protected void setQuery(WeatherSearchQuery query) {
        mQuery = query;
    }

    @Implementation
    protected void setOnWeatherSearchListener(WeatherSearch.OnWeatherSearchListener listener) {
        mListener = listener;
    }

    @Implementation
    protected void searchWeatherAsyn() {
        WeatherSearchQuery query = mQuery;
        WeatherSearch.OnWeatherSearchListener listener = mListener;
        if (listener == null || query == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (query.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                listener.onWeatherLiveSearched(LocalWeatherLiveResult.createPagedResult(query, live(query.getCity())), OK);
            } else {
                listener.onWeatherForecastSearched(LocalWeatherForecastResult.createPagedResult(query, forecast(query.getCity())), OK);
            }
        });
    }

    /** The forecast of a city: today and the two next days; no days for a city the table does not hold. */
    static LocalWeatherForecast forecast(String city) {
        LocalWeatherForecast forecast = new LocalWeatherForecast();
        forecast.setCity(city);
        List<LocalDayWeatherForecast> days = new ArrayList<>();
        String[] today;
        synchronized (TABLE) {
            today = TABLE.get(city);
        }
        if (today != null) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            for (int i = 0; i < 3; i++) {
                LocalDayWeatherForecast day = new LocalDayWeatherForecast();
                day.setDate(format.format(calendar.getTime()));
                day.setWeek(String.valueOf((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
                // Every day repeats today's weather, with the temperatures one higher each day,
                // e.g. 南京市 18/9, 19/10, 20/11. Wind fields stay unset, unlike the cloud's
                // forecast.
                day.setDayWeather(today[0]);
                day.setNightWeather(today[1]);
                day.setDayTemp(String.valueOf(Integer.parseInt(today[2]) + i));
                day.setNightTemp(String.valueOf(Integer.parseInt(today[3]) + i));
                days.add(day);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            forecast.setReportTime(format.format(Calendar.getInstance().getTime()));
        }
        forecast.setWeatherForecast(days);
        return forecast;
    }

    static LocalWeatherLive live(String city) {
        String[] today;
        synchronized (TABLE) {
            today = TABLE.get(city);
        }
        if (today == null) {
            return null;
        }
        LocalWeatherLive live = new LocalWeatherLive();
        live.setCity(city);
        // Only city, weather and temperature are filled. Humidity, wind and report time, which the
        // cloud sends, stay unset.
        live.setWeather(today[0]);
        live.setTemperature(today[2]);
        return live;
    }
}
