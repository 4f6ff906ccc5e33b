package com.home.weather.radar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.ItemCurrentConditionsBinding;
import app.core.ItemCurrentWeatherBinding;
import app.core.ItemHumidityBinding;
import app.core.ItemPressureBinding;
import app.core.TitleItemBinding;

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

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_weather, LAYOUT_ITEMCURRENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.N, LAYOUT_ITEMCURRENTCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_humidity, LAYOUT_ITEMHUMIDITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_item, LAYOUT_TITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pressure, LAYOUT_ITEMPRESSURE);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/item_current_weather_0", R.layout.item_current_weather);
      sKeys.put("layout/item_current_conditions_0", R.layout.N);
      sKeys.put("layout/item_humidity_0", R.layout.item_humidity);
      sKeys.put("layout/title_item_0", R.layout.title_item);
      sKeys.put("layout/item_pressure_0", R.layout.item_pressure);
    }
  }
}
