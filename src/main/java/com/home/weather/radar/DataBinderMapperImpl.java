package com.home.weather.radar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.ItemAirQualityBinding;
import app.core.ItemCurrentConditionsBinding;
import app.core.ItemCurrentWeatherBinding;
import app.core.ItemHumidityBinding;
import app.core.ItemMoonPhaseBinding;
import app.core.ItemPressureBinding;
import app.core.ItemSunCountdownBinding;
import app.core.ItemSunTimesBinding;
import app.core.TitleItemBinding;
import app.core.UvCompactBinding;
import app.core.VisibilityItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's data-binding mapper, in the generated form: the home feed's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMCURRENTWEATHER = 1;
  private static final int LAYOUT_ITEMCURRENTCONDITIONS = 2;
  private static final int LAYOUT_ITEMHUMIDITY = 3;
  private static final int LAYOUT_TITLEITEM = 4;
  private static final int LAYOUT_ITEMPRESSURE = 5;
  private static final int LAYOUT_VISIBILITYITEM = 6;
  private static final int LAYOUT_ITEMSUNTIMES = 7;
  private static final int LAYOUT_ITEMSUNCOUNTDOWN = 8;
  private static final int LAYOUT_ITEMMOONPHASE = 9;
  private static final int LAYOUT_ITEMAIRQUALITY = 10;
  private static final int LAYOUT_UVCOMPACT = 11;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_weather, LAYOUT_ITEMCURRENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.N, LAYOUT_ITEMCURRENTCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_humidity, LAYOUT_ITEMHUMIDITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_item, LAYOUT_TITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pressure, LAYOUT_ITEMPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visibility_item, LAYOUT_VISIBILITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.R, LAYOUT_ITEMSUNTIMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y0, LAYOUT_ITEMSUNCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i0, LAYOUT_ITEMMOONPHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_air_quality, LAYOUT_ITEMAIRQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uv_compact, LAYOUT_UVCOMPACT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ITEMCURRENTWEATHER: {
          if ("layout/item_current_weather_0".equals(tag)) {
            return new ItemCurrentWeatherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_weather is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCURRENTCONDITIONS: {
          if ("layout/item_current_conditions_0".equals(tag)) {
            return new ItemCurrentConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_conditions is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHUMIDITY: {
          if ("layout/item_humidity_0".equals(tag)) {
            return new ItemHumidityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_humidity is invalid. Received: " + tag);
        }
        case LAYOUT_TITLEITEM: {
          if ("layout/title_item_0".equals(tag)) {
            return new TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for title_item is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPRESSURE: {
          if ("layout/item_pressure_0".equals(tag)) {
            return new ItemPressureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pressure is invalid. Received: " + tag);
        }
        case LAYOUT_VISIBILITYITEM: {
          if ("layout/visibility_item_0".equals(tag)) {
            return new VisibilityItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for visibility_item is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSUNTIMES: {
          if ("layout/item_sun_times_0".equals(tag)) {
            return new ItemSunTimesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sun_times is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSUNCOUNTDOWN: {
          if ("layout/item_sun_countdown_0".equals(tag)) {
            return new ItemSunCountdownBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sun_countdown is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMOONPHASE: {
          if ("layout/item_moon_phase_0".equals(tag)) {
            return new ItemMoonPhaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moon_phase is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMAIRQUALITY: {
          if ("layout/item_air_quality_0".equals(tag)) {
            return new ItemAirQualityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_air_quality is invalid. Received: " + tag);
        }
        case LAYOUT_UVCOMPACT: {
          if ("layout/uv_compact_0".equals(tag)) {
            return new UvCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uv_compact is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/item_current_weather_0", R.layout.item_current_weather);
      sKeys.put("layout/item_current_conditions_0", R.layout.N);
      sKeys.put("layout/item_humidity_0", R.layout.item_humidity);
      sKeys.put("layout/title_item_0", R.layout.title_item);
      sKeys.put("layout/item_pressure_0", R.layout.item_pressure);
      sKeys.put("layout/visibility_item_0", R.layout.visibility_item);
      sKeys.put("layout/item_sun_times_0", R.layout.R);
      sKeys.put("layout/item_sun_countdown_0", R.layout.y0);
      sKeys.put("layout/item_moon_phase_0", R.layout.i0);
      sKeys.put("layout/item_air_quality_0", R.layout.item_air_quality);
      sKeys.put("layout/uv_compact_0", R.layout.uv_compact);
    }
  }
}
