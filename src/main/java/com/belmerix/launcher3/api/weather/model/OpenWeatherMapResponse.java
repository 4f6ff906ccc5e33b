/*
 * Bundles five weather results (alerts, UV index, current weather, daily and hourly forecasts)
 * into one immutable object. They are either passed in ready-made or derived from a single
 * OneCallForecast, whose current, daily and hourly data are converted into the CurrentUVIndex,
 * CurrentWeather, DailyWeatherForecast and HourlyWeatherForecast types that the five-argument form
 * takes directly. Alerts are never converted, only stored. The getters are @Nullable because the
 * no-argument and five-argument constructors can leave any part null; after the one-call
 * conversion only the alerts can be null.
 */
package com.belmerix.launcher3.api.weather.model;

import androidx.annotation.Nullable;

import com.belmerix.launcher3.util.GsonSerializable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.belmerix.weather.api.model.CurrentWeather;
import com.belmerix.weather.api.model.DailyData;
import com.belmerix.weather.api.model.DailyWeatherForecast;
import com.belmerix.weather.api.model.DataPoint;
import com.belmerix.weather.api.model.HourlyWeatherForecast;
import com.belmerix.weather.api.model.OneCallForecast;
import com.belmerix.weather.api.model.param.ForecastData;
import com.belmerix.weather.api.model.param.Main;
import com.belmerix.weather.api.model.param.WeatherData;

import net.aksingh.owmjapis.model.CurrentUVIndex;
import net.aksingh.owmjapis.model.param.Cloud;
import net.aksingh.owmjapis.model.param.Coord;
import net.aksingh.owmjapis.model.param.Wind;

public class OpenWeatherMapResponse implements GsonSerializable {
    private final AlertsResponse mAlertsResponse;
    private final CurrentUVIndex mCurrentUVIndex;
    private final CurrentWeather mCurrentWeather;
    private final DailyWeatherForecast mDailyWeatherForecast;
    private final HourlyWeatherForecast mHourlyWeatherForecast;

    /**
     * Leaves every part null, so callers must check each getter.
     */
    public OpenWeatherMapResponse() {
        this(null, null, null, null, null);
    }

    public OpenWeatherMapResponse(AlertsResponse alertsResponse, CurrentUVIndex currentUVIndex, CurrentWeather currentWeather,
                                  DailyWeatherForecast dailyForecast, HourlyWeatherForecast hourlyForecast) {
        mAlertsResponse = alertsResponse;
        mCurrentUVIndex = currentUVIndex;
        mCurrentWeather = currentWeather;
        mDailyWeatherForecast = dailyForecast;
        mHourlyWeatherForecast = hourlyForecast;
    }

    /**
     * Delegates with a null city name, so the converted current weather carries no place name.
     */
    public OpenWeatherMapResponse(AlertsResponse alertsResponse, OneCallForecast oneCallForecast) {
        this(alertsResponse, oneCallForecast, null);
    }

    /**
     * oneCallForecast must be non-null because it is dereferenced right away. Alerts are passed
     * through unconverted. cityName names the current weather's place, which the one-call answer
     * does not.
     */
    public OpenWeatherMapResponse(AlertsResponse alertsResponse, OneCallForecast oneCallForecast, String cityName) {
        mAlertsResponse = alertsResponse;
        // An absent current block becomes an empty DataPoint so the conversion below still runs,
        // using whatever defaults DataPoint has.
        DataPoint currentWeather = (oneCallForecast.getCurrentData()!=null)? oneCallForecast.getCurrentData() : new DataPoint();
        // The UV index gets the forecast's coordinates and the current uvi; the null and 0
        // arguments fill slots this conversion does not supply.
        mCurrentUVIndex = new CurrentUVIndex(oneCallForecast.getLat(), oneCallForecast.getLon(), null, 0,currentWeather.getUvi());
        // The single current temperature is passed in three of Main's slots beside feels-like,
        // pressure and humidity; the 200 and 0 arguments are fixed values, the timezone offset
        // comes from the forecast and the city name from the caller.
        mCurrentWeather = new CurrentWeather(
                currentWeather.getDt(),
                currentWeather.getRainData(),
                currentWeather.getSnowData(),
                new Coord(oneCallForecast.getLat(), oneCallForecast.getLon()),
                currentWeather.getWeatherList(),
                null,
                200,
                new Main(
                        currentWeather.getTemp(),
                        currentWeather.getFeelsLike(),
                        currentWeather.getTemp(),
                        currentWeather.getTemp(),
                        currentWeather.getPressure(),
                        null,
                        null,
                        currentWeather.getHumidity(),
                        null),
                new Cloud(currentWeather.getClouds()),
                0,
                oneCallForecast.getTimezoneOffset(),
                new net.aksingh.owmjapis.model.param.System(),
                cityName,
                currentWeather.getVisibility(),
                new Wind(currentWeather.getWindSpeed(), currentWeather.getWindDegree(), currentWeather.getWindGust())
        );
        // A missing daily list is treated as empty, so the result is a DailyWeatherForecast with
        // zero entries instead of null.
        List<DailyData> dayList  = (oneCallForecast.getDailyList()!=null)? oneCallForecast.getDailyList() : Collections.emptyList();
        List<ForecastData> forecastDataList = new ArrayList<>(dayList.size());
        // Each DailyData maps field for field onto one ForecastData, so the converted list keeps
        // the day order of the source; for example, seven days in give seven ForecastData out.
        for (DailyData dayData: dayList) {
            forecastDataList.add(new ForecastData(dayData.getDt(),
                    dayData.getSunrise(),
                    dayData.getSunset(),
                    dayData.getTempData(),
                    dayData.getFeelsLikeData(),
                    dayData.getPressure(),
                    dayData.getHumidity(),
                    dayData.getWeatherList(),
                    dayData.getWindSpeed(),
                    dayData.getWindDegree(),
                    dayData.getClouds(),
                    dayData.getRain(),
                    dayData.getSnow())
            );
        }
        // The count argument is the source list size, which always equals the size of
        // forecastDataList since each day adds exactly one entry.
        mDailyWeatherForecast = new DailyWeatherForecast(null, null, null, dayList.size(), forecastDataList);

        List<DataPoint> hrList = (oneCallForecast.getHourlyList()!=null)? oneCallForecast.getHourlyList() : Collections.emptyList();
        List<WeatherData> weatherDataList = new ArrayList<>(hrList.size());
        // Each hourly DataPoint becomes a WeatherData whose Main repeats the temperature three
        // times as in the current block, with pressure and humidity also passed on their own.
        for (DataPoint dataPoint: hrList) {
            weatherDataList.add(new WeatherData(
                    dataPoint.getDt(),
                    new Main(dataPoint.getTemp(), dataPoint.getFeelsLike(),  dataPoint.getTemp(), dataPoint.getTemp(), dataPoint.getPressure(), null, null, dataPoint.getHumidity(), null),
                    null,
                    dataPoint.getPressure(),
                    dataPoint.getHumidity(),
                    dataPoint.getWeatherList(),
                    new Cloud(dataPoint.getClouds()),
                    dataPoint.getRainData(),
                    new Wind(dataPoint.getWindSpeed(), dataPoint.getWindDegree(), dataPoint.getWindGust()),
                    null,
                    null)
            );
        }
        mHourlyWeatherForecast = new HourlyWeatherForecast(null, null, null, null, weatherDataList);
    }

    @Nullable
    public CurrentUVIndex getCurrentUVIndex() {
        return mCurrentUVIndex;
    }

    @Nullable
    public CurrentWeather getCurrentWeather() {
        return mCurrentWeather;
    }

    @Nullable
    public DailyWeatherForecast getDailyWeatherForecast() {
        return mDailyWeatherForecast;
    }

    @Nullable
    public HourlyWeatherForecast getHourlyWeatherForecast() {
        return mHourlyWeatherForecast;
    }

    @Nullable
    public AlertsResponse getAlertsResponse() {
        return mAlertsResponse;
    }

    @Override
    public String toString() {
        return "OpenWeatherMapResponse{mAlertsResponse"+mAlertsResponse+", mCurrentUVIndex" + mCurrentUVIndex + ", mCurrentWeather=" + mCurrentWeather + ", mDailyWeatherForecast=" + mDailyWeatherForecast + ", mHourlyWeatherForecast=" + mHourlyWeatherForecast + '}';
    }
}
