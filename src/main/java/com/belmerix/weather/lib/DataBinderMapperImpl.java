/*
 * Maps this package's layout resource ids to view-binding objects, and translates between view
 * tags, layout ids and binding-variable names. A static SparseIntArray gives each of 65 layout
 * resource ids a case number from 1 to 65. getDataBinder looks that number up, requires the
 * inflated root view to carry a tag, and hands off to one of two switch methods, one for cases
 * 1–50 and one for 51–65. Each case builds its binding only when the view's tag equals the string
 * expected for that layout, and throws otherwise. getLayoutId and convertBrIdToString read two
 * tables held in nested holder classes, and collectDependencies returns six further mapper
 * instances from other packages.
 */
package com.belmerix.weather.lib;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.core.AirQualityBindingImpl;
import app.core.ActivityAppwidgetsPreviewBinding;
import app.core.SwipeRefreshBindingImpl;
import app.core.CoordinatorRecyclerBindingImpl;
import app.core.ActivityDeveloperOptionsItemBinding;
import app.core.ActivityLocationPreviewBinding;
import app.core.SearchListBindingImpl;
import app.core.ActivityWeatherAlertsBinding;
import app.core.ActivityWeatherMapsBinding;
import app.core.DeveloperOptionsBindingImpl;
import app.core.PremiumBindingImpl;
import app.core.ActivityWeatherStormBinding;
import app.core.ActivityWeatherStormsBinding;
import app.core.AdLocationBindingImpl;
import app.core.BottomSheetShareForecastBinding;
import app.core.FragmentDefaultMapBinding;
import app.core.FragmentWeatherStormsBinding;
import app.core.MapLegendPanelBinding;
import app.core.ItemButtonBinding;
import app.core.ItemForecastLocationBinding;
import app.core.ItemForecastPreviewBinding;
import app.core.ItemGridAlertsBinding;
import app.core.ItemGridAqIndexBinding;
import app.core.ItemGridCloudinessBinding;
import app.core.ItemGridHumidityBinding;
import app.core.ItemGridPrecipitationBinding;
import app.core.PressureCardBinding;
import app.core.ItemGridSunsetBinding;
import app.core.ItemGridUvIndexBinding;
import app.core.ItemGridVisibilityBinding;
import app.core.ItemGridWindBinding;
import app.core.ItemLinearAqIndexBinding;
import app.core.ItemLinearCardCapBottomBinding;
import app.core.ItemLinearCardCapTopBinding;
import app.core.WeatherCardBindingImpl;
import app.core.ItemLinearDetailsGridBinding;
import app.core.ItemLinearExtendedForecastBinding;
import app.core.ItemLinearHeaderMainBinding;
import app.core.ItemLinearHeaderPreviewBinding;
import app.core.ItemLinearHourlyForecastBinding;
import app.core.ItemLinearHourlyForecastItemBinding;
import app.core.ItemLinearHumidityBinding;
import app.core.ItemLinearLiveMapsBinding;
import app.core.ItemLinearManageLocationsHeaderBinding;
import app.core.ItemLinearMoonDetailsBinding;
import app.core.ItemLinearNativeAdLargeBinding;
import app.core.ItemLinearNativeAdSmallBinding;
import app.core.ItemLinearNewsArticleBinding;
import app.core.ItemLinearNewsArticleFirstBinding;
import app.core.ItemLinearNewsPromoBinding;
import app.core.ItemLinearPrecipitationBinding;
import app.core.ItemLinearRewardedVideoIntentBinding;
import app.core.ItemLinearRewardedVideoOfferBinding;
import app.core.ItemLinearShortcutButtonsBinding;
import app.core.ItemLinearShortcutButtonsItemBinding;
import app.core.StormInfoItemBinding;
import app.core.ItemLinearStormInfoBinding;
import app.core.ItemLinearStormsSampleBinding;
import app.core.ItemLinearStormsSampleItemBinding;
import app.core.ItemLinearSunDetailsBinding;
import app.core.UvIndexCardBindingImpl;
import app.core.ItemSpacerBinding;
import app.core.ItemTitleLargeBinding;
import app.core.ItemTitleSmallBinding;
import app.core.NativeAdContainerItemBinding;

/**
 * Subclass of the androidx DataBinderMapper for this package's layouts. It keeps no instance
 * state: its three tables are static and filled once, so any number of instances behave the same.
 * Lookups that miss return null or 0 rather than throwing. The exceptions thrown on purpose all
 * concern a known layout whose view is untagged or tagged with a different string.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Maps each layout resource id of this package to a case number from 1 to 65; getDataBinder uses
   * that number to pick the switch method and the case. The capacity of 65 equals the number of
   * entries, so the array does not grow during the static fill. The numbers must stay positive,
   * because 0 is what get returns for a missing key. Each number also needs a matching case in one
   * of the switch methods.
   */
  private static final android.util.SparseIntArray layoutCaseIndex = new android.util.SparseIntArray(65);

  static {
    // Entries run in ascending case order, and the case number is the only link between a layout
    // and its switch case. A layout inserted in the middle therefore means renumbering the later
    // entries and their cases together.
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_air_quality_definitions, 1);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_appwidgets_preview, 2);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_custom_content, 3);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_developer_options, 4);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_developer_options_item, 5);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_location_preview, 6);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_manage_locations, 7);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_weather_alerts, 8);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_weather_maps, 9);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_weather_news, 10);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_weather_premium, 11);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_weather_storm, 12);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_weather_storms, 13);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.activity_weekly_forecast, 14);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.bottom_sheet_share_forecast, 15);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.fragment_default_map, 16);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.fragment_weather_storms, 17);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.fragment_web_cams, 18);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_button, 19);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_forecast_location, 20);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_forecast_preview, 21);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_alerts, 22);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_aq_index, 23);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_cloudiness, 24);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_humidity, 25);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_precipitation, 26);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_pressure, 27);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_sunset, 28);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_uv_index, 29);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_visibility, 30);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_grid_wind, 31);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_aq_index, 32);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_card_cap_bottom, 33);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_card_cap_top, 34);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_daily_forecast_item, 35);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_details_grid, 36);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_extended_forecast, 37);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_header_main, 38);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_header_preview, 39);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_hourly_forecast, 40);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_hourly_forecast_item, 41);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_humidity, 42);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_live_maps, 43);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_manage_locations_header, 44);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_moon_details, 45);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_native_ad_large, 46);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_native_ad_small, 47);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_news_article, 48);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_news_article_first, 49);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_news_promo, 50);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_precipitation, 51);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_rewarded_video_intent, 52);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_rewarded_video_offer, 53);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_shortcut_buttons, 54);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_shortcut_buttons_item, 55);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_storm, 56);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_storm_info, 57);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_storms_sample, 58);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_storms_sample_item, 59);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_sun_details, 60);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_linear_uv_index, 61);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_spacer, 62);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_title_large, 63);
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.item_title_small, 64);
    // Entry 65 is the last one and fills the declared capacity exactly; it is handled by the
    // second switch method.
    layoutCaseIndex.put(com.belmerix.weather.lib.R.layout.native_ad_container_item, 65);
  }

  /**
   * Resolves a single inflated root view to its binding. The layout id becomes a case number
   * through layoutCaseIndex. A number of zero means the layout is not one of this package's 65,
   * and the method returns null without reading the view. For a known layout the view's tag is
   * required, because the switch methods choose between building a binding and throwing by
   * comparing that tag with the expected layout string. The component argument is passed unchanged
   * to the binding constructor.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and no entry maps to 0, so 0
    // doubles as the not-found marker; a layout id from another package yields 0 here.
    int localizedLayoutId = layoutCaseIndex.get(layoutId);
    // Only positive numbers are real cases, since the numbering in the static block starts at 1.
    if(localizedLayoutId > 0) {
      final java.lang.Object tag = view.getTag();
      // A missing tag is rejected before dispatch with a plain RuntimeException. A caller
      // therefore sees a different exception type for an untagged view than for a view whose tag
      // names the wrong layout, which gets IllegalArgumentException in the switch methods.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // cases are split into groups of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division groups the case numbers: case 1 gives (1-1)/50 = 0, case 50 gives 49/50 =
      // 0, case 51 gives 50/50 = 1 and case 65 gives 64/50 = 1. The first method thus covers 1–50
      // and the second 51–65. A case number above 100 would produce index 2, match neither branch,
      // and reach the final return null.
      if (methodIndex == 0) {
        return createFirstGroupBinding(component, view, localizedLayoutId, tag);
      }
      // Second group, case numbers 51 to 65, the 15 cases left after the first 50.
      if (methodIndex == 1) {
        return createSecondGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only for layouts missing from layoutCaseIndex. With 65 numbered cases methodIndex is
    // always 0 or 1, and both group methods return or throw for their own numbers, so a known
    // layout does not get here.
    return null;
  }

  /**
   * Handles case numbers 1 to 50. Each case compares the tag with the one string its layout is
   * expected to carry and constructs the matching binding class from component and view. Any other
   * tag, including one that belongs to a different layout, raises IllegalArgumentException naming
   * the layout and the received tag. Because equals is called on the string literal, the tag may
   * be any Object, and a non-String tag simply fails the match.
   */
  private ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
          android.view.View view, final int localizedLayoutId, Object tag) {
    // The switch is on the small case number rather than on the resource id, so the labels stay a
    // dense run from 1 to 50 whatever values the resource ids have.
    switch(localizedLayoutId) {
      case 1: {
        // Case 1 shows the pattern used by every case: a view tagged with exactly this string
        // yields a new AirQualityBindingImpl. A view passed with this layout id but any other tag
        // falls through to the throw below.
        if ("layout/activity_air_quality_definitions_0".equals(tag)) {
          return new AirQualityBindingImpl(component, view);
        }
        // The message joins the received tag by string concatenation, so a view bound against the
        // wrong layout id shows which layout it actually came from.
        throw new java.lang.IllegalArgumentException("The tag for activity_air_quality_definitions is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_appwidgets_preview_0".equals(tag)) {
          return new ActivityAppwidgetsPreviewBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_appwidgets_preview is invalid. Received: " + tag);
      }
      case 3: {
        // The binding class for a case is set only by this switch, and its name need not echo the
        // layout name, as with SwipeRefreshBindingImpl here. Renaming a layout means changing this
        // case string, the layoutCaseIndex entry and the InnerLayoutIdLookup key together.
        if ("layout/activity_custom_content_0".equals(tag)) {
          return new SwipeRefreshBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_custom_content is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_developer_options_0".equals(tag)) {
          return new CoordinatorRecyclerBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_developer_options is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_developer_options_item_0".equals(tag)) {
          return new ActivityDeveloperOptionsItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_developer_options_item is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_location_preview_0".equals(tag)) {
          return new ActivityLocationPreviewBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_location_preview is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_manage_locations_0".equals(tag)) {
          return new SearchListBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_manage_locations is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_weather_alerts_0".equals(tag)) {
          return new ActivityWeatherAlertsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_weather_alerts is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_weather_maps_0".equals(tag)) {
          return new ActivityWeatherMapsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_weather_maps is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_weather_news_0".equals(tag)) {
          return new DeveloperOptionsBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_weather_news is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_weather_premium_0".equals(tag)) {
          return new PremiumBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_weather_premium is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_weather_storm_0".equals(tag)) {
          return new ActivityWeatherStormBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_weather_storm is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_weather_storms_0".equals(tag)) {
          return new ActivityWeatherStormsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_weather_storms is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_weekly_forecast_0".equals(tag)) {
          return new AdLocationBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for activity_weekly_forecast is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/bottom_sheet_share_forecast_0".equals(tag)) {
          return new BottomSheetShareForecastBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for bottom_sheet_share_forecast is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/fragment_default_map_0".equals(tag)) {
          return new FragmentDefaultMapBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_default_map is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_weather_storms_0".equals(tag)) {
          return new FragmentWeatherStormsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_weather_storms is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_web_cams_0".equals(tag)) {
          return new MapLegendPanelBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for fragment_web_cams is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/item_button_0".equals(tag)) {
          return new ItemButtonBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/item_forecast_location_0".equals(tag)) {
          return new ItemForecastLocationBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_forecast_location is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/item_forecast_preview_0".equals(tag)) {
          return new ItemForecastPreviewBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_forecast_preview is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/item_grid_alerts_0".equals(tag)) {
          return new ItemGridAlertsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_alerts is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/item_grid_aq_index_0".equals(tag)) {
          return new ItemGridAqIndexBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_aq_index is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/item_grid_cloudiness_0".equals(tag)) {
          return new ItemGridCloudinessBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_cloudiness is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/item_grid_humidity_0".equals(tag)) {
          return new ItemGridHumidityBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_humidity is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/item_grid_precipitation_0".equals(tag)) {
          return new ItemGridPrecipitationBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_precipitation is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/item_grid_pressure_0".equals(tag)) {
          return new PressureCardBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_pressure is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/item_grid_sunset_0".equals(tag)) {
          return new ItemGridSunsetBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_sunset is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/item_grid_uv_index_0".equals(tag)) {
          return new ItemGridUvIndexBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_uv_index is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/item_grid_visibility_0".equals(tag)) {
          return new ItemGridVisibilityBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_visibility is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/item_grid_wind_0".equals(tag)) {
          return new ItemGridWindBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_grid_wind is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/item_linear_aq_index_0".equals(tag)) {
          return new ItemLinearAqIndexBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_aq_index is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/item_linear_card_cap_bottom_0".equals(tag)) {
          return new ItemLinearCardCapBottomBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_card_cap_bottom is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/item_linear_card_cap_top_0".equals(tag)) {
          return new ItemLinearCardCapTopBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_card_cap_top is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/item_linear_daily_forecast_item_0".equals(tag)) {
          return new WeatherCardBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_daily_forecast_item is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/item_linear_details_grid_0".equals(tag)) {
          return new ItemLinearDetailsGridBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_details_grid is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/item_linear_extended_forecast_0".equals(tag)) {
          return new ItemLinearExtendedForecastBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_extended_forecast is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/item_linear_header_main_0".equals(tag)) {
          return new ItemLinearHeaderMainBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_header_main is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/item_linear_header_preview_0".equals(tag)) {
          return new ItemLinearHeaderPreviewBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_header_preview is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/item_linear_hourly_forecast_0".equals(tag)) {
          return new ItemLinearHourlyForecastBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_hourly_forecast is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/item_linear_hourly_forecast_item_0".equals(tag)) {
          return new ItemLinearHourlyForecastItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_hourly_forecast_item is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/item_linear_humidity_0".equals(tag)) {
          return new ItemLinearHumidityBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_humidity is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/item_linear_live_maps_0".equals(tag)) {
          return new ItemLinearLiveMapsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_live_maps is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/item_linear_manage_locations_header_0".equals(tag)) {
          return new ItemLinearManageLocationsHeaderBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_manage_locations_header is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/item_linear_moon_details_0".equals(tag)) {
          return new ItemLinearMoonDetailsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_moon_details is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/item_linear_native_ad_large_0".equals(tag)) {
          return new ItemLinearNativeAdLargeBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_native_ad_large is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/item_linear_native_ad_small_0".equals(tag)) {
          return new ItemLinearNativeAdSmallBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_native_ad_small is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_linear_news_article_0".equals(tag)) {
          return new ItemLinearNewsArticleBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_news_article is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_linear_news_article_first_0".equals(tag)) {
          return new ItemLinearNewsArticleFirstBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_news_article_first is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/item_linear_news_promo_0".equals(tag)) {
          return new ItemLinearNewsPromoBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_news_promo is invalid. Received: " + tag);
      }
    }
    // Reached only for a case number outside 1–50. getDataBinder sends only those numbers here, so
    // this line is not hit from that caller.
    return null;
  }

  /**
   * Handles case numbers 51 to 65 with the same rule as createFirstGroupBinding: check the tag,
   * then construct the binding or throw. It exists because getDataBinder splits the cases into
   * groups of at most 50 per method, and this group holds the remaining 15.
   */
  private ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
          android.view.View view, final int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Case 51 is the first number whose methodIndex is 1, since (51-1)/50 = 1.
      case 51: {
        if ("layout/item_linear_precipitation_0".equals(tag)) {
          return new ItemLinearPrecipitationBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_precipitation is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_linear_rewarded_video_intent_0".equals(tag)) {
          return new ItemLinearRewardedVideoIntentBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_rewarded_video_intent is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_linear_rewarded_video_offer_0".equals(tag)) {
          return new ItemLinearRewardedVideoOfferBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_rewarded_video_offer is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_linear_shortcut_buttons_0".equals(tag)) {
          return new ItemLinearShortcutButtonsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_shortcut_buttons is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_linear_shortcut_buttons_item_0".equals(tag)) {
          return new ItemLinearShortcutButtonsItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_shortcut_buttons_item is invalid. Received: " + tag);
      }
      case 56: {
        // Cases 56 and 57 are separate layouts whose tags differ only by the _info part. equals
        // compares the whole string, so the tag of one never satisfies the other and each view
        // gets its own binding class.
        if ("layout/item_linear_storm_0".equals(tag)) {
          return new StormInfoItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_storm is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_linear_storm_info_0".equals(tag)) {
          return new ItemLinearStormInfoBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_storm_info is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_linear_storms_sample_0".equals(tag)) {
          return new ItemLinearStormsSampleBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_storms_sample is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/item_linear_storms_sample_item_0".equals(tag)) {
          return new ItemLinearStormsSampleItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_storms_sample_item is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_linear_sun_details_0".equals(tag)) {
          return new ItemLinearSunDetailsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_sun_details is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/item_linear_uv_index_0".equals(tag)) {
          return new UvIndexCardBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_linear_uv_index is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/item_spacer_0".equals(tag)) {
          return new ItemSpacerBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_spacer is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/item_title_large_0".equals(tag)) {
          return new ItemTitleLargeBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_title_large is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/item_title_small_0".equals(tag)) {
          return new ItemTitleSmallBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for item_title_small is invalid. Received: " + tag);
      }
      // Case 65 is the highest number in layoutCaseIndex. A layout numbered 66 would still land in
      // this method, because (66-1)/50 = 1.
      case 65: {
        if ("layout/native_ad_container_item_0".equals(tag)) {
          return new NativeAdContainerItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for native_ad_container_item is invalid. Received: " + tag);
      }
    }
    // Returned for any number outside 51–65, which getDataBinder does not pass here.
    return null;
  }

  /**
   * Binding lookup for a layout inflated as several root views. It returns null for a null or
   * empty array and for a layout id missing from layoutCaseIndex, and it requires the first view
   * to be tagged. Otherwise it still returns null, because no case in this mapper builds a binding
   * from several views.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // The checks are ordered so that views[0] is read only after the array is known to hold at
    // least one element; the length test would otherwise be bypassed by an empty array.
    if(views == null || views.length == 0 || layoutCaseIndex.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is examined; the other views in the array are not inspected at
    // all.
    if(views[0].getTag() == null) {
      throw new java.lang.RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Converts a view tag back to a layout resource id using InnerLayoutIdLookup, returning 0 when
   * the tag is null or not one of the 65 keys. For example "layout/item_spacer_0" returns
   * R.layout.item_spacer, which getDataBinder then maps to case 62.
   */
  @Override
  public int getLayoutId(java.lang.String tag) {
    // A null tag is answered before the map is touched, so this call does not trigger
    // initialisation of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key. The ternary tests for that before unboxing,
    // since unboxing a null Integer to int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-variable id in InnerBrLookup, or null when the id is
   * outside 0 through 9, because SparseArray.get yields null for a missing key. For example, id 9
   * gives "viewModel" and id 10 gives null.
   */
  @Override
  public java.lang.String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding six newly created mapper instances from other packages
   * and from the base adapters library. The initial capacity of 6 matches the number of add calls,
   * so the list does not grow while it is filled.
   */
  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(6);
    // This entry comes from the androidx base adapters library; the five added after it come from
    // other packages of the program. The list keeps the order in which they are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belmerix.applovin.lib.DataBinderMapperImpl());
    result.add(new com.belmerix.launcher3.DataBinderMapperImpl());
    result.add(new com.belmerix.launcher3.ads.DataBinderMapperImpl());
    result.add(new com.belmerix.launcher3.databinding.adapter.DataBinderMapperImpl());
    result.add(new com.belmerix.spoco.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding-variable names indexed by id. As a nested static class it is
   * initialised on first use, when convertBrIdToString first reads sKeys, so the table is never
   * built if that method is never called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 10 matches the ten entries put below, ids 0 through 9, so the SparseArray
     * does not grow while it is filled.
     */
    static final android.util.SparseArray<java.lang.String> sKeys = new android.util.SparseArray<java.lang.String>(10);

    static {
      // Id 0 is "_all", and ids 1 to 9 follow the names in ascending string order.
      // convertBrIdToString returns these strings unchanged.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "callbacks");
      sKeys.put(4, "emptyText");
      sKeys.put(5, "listItemCallbacks");
      sKeys.put(6, "listItemData");
      sKeys.put(7, "listItemPosition");
      sKeys.put(8, "listener");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout-id table read by getLayoutId. Like InnerBrLookup it is a nested holder
   * class, so the 65-entry HashMap is built on the first read of sKeys rather than when
   * DataBinderMapperImpl itself is initialised.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 65 makes HashMap use a 128-slot table with a resize threshold of 96
     * at the default load factor of 0.75. The 65 puts below therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key is the same string that the matching switch case compares the view tag against.
      // Each value is the resource id that layoutCaseIndex maps to a case number. getLayoutId
      // followed by getDataBinder therefore leads back to the one case that accepts that tag.
      sKeys.put("layout/activity_air_quality_definitions_0", com.belmerix.weather.lib.R.layout.activity_air_quality_definitions);
      sKeys.put("layout/activity_appwidgets_preview_0", com.belmerix.weather.lib.R.layout.activity_appwidgets_preview);
      sKeys.put("layout/activity_custom_content_0", com.belmerix.weather.lib.R.layout.activity_custom_content);
      sKeys.put("layout/activity_developer_options_0", com.belmerix.weather.lib.R.layout.activity_developer_options);
      sKeys.put("layout/activity_developer_options_item_0", com.belmerix.weather.lib.R.layout.activity_developer_options_item);
      sKeys.put("layout/activity_location_preview_0", com.belmerix.weather.lib.R.layout.activity_location_preview);
      sKeys.put("layout/activity_manage_locations_0", com.belmerix.weather.lib.R.layout.activity_manage_locations);
      sKeys.put("layout/activity_weather_alerts_0", com.belmerix.weather.lib.R.layout.activity_weather_alerts);
      sKeys.put("layout/activity_weather_maps_0", com.belmerix.weather.lib.R.layout.activity_weather_maps);
      sKeys.put("layout/activity_weather_news_0", com.belmerix.weather.lib.R.layout.activity_weather_news);
      sKeys.put("layout/activity_weather_premium_0", com.belmerix.weather.lib.R.layout.activity_weather_premium);
      sKeys.put("layout/activity_weather_storm_0", com.belmerix.weather.lib.R.layout.activity_weather_storm);
      sKeys.put("layout/activity_weather_storms_0", com.belmerix.weather.lib.R.layout.activity_weather_storms);
      sKeys.put("layout/activity_weekly_forecast_0", com.belmerix.weather.lib.R.layout.activity_weekly_forecast);
      sKeys.put("layout/bottom_sheet_share_forecast_0", com.belmerix.weather.lib.R.layout.bottom_sheet_share_forecast);
      sKeys.put("layout/fragment_default_map_0", com.belmerix.weather.lib.R.layout.fragment_default_map);
      sKeys.put("layout/fragment_weather_storms_0", com.belmerix.weather.lib.R.layout.fragment_weather_storms);
      sKeys.put("layout/fragment_web_cams_0", com.belmerix.weather.lib.R.layout.fragment_web_cams);
      sKeys.put("layout/item_button_0", com.belmerix.weather.lib.R.layout.item_button);
      sKeys.put("layout/item_forecast_location_0", com.belmerix.weather.lib.R.layout.item_forecast_location);
      sKeys.put("layout/item_forecast_preview_0", com.belmerix.weather.lib.R.layout.item_forecast_preview);
      sKeys.put("layout/item_grid_alerts_0", com.belmerix.weather.lib.R.layout.item_grid_alerts);
      sKeys.put("layout/item_grid_aq_index_0", com.belmerix.weather.lib.R.layout.item_grid_aq_index);
      sKeys.put("layout/item_grid_cloudiness_0", com.belmerix.weather.lib.R.layout.item_grid_cloudiness);
      sKeys.put("layout/item_grid_humidity_0", com.belmerix.weather.lib.R.layout.item_grid_humidity);
      sKeys.put("layout/item_grid_precipitation_0", com.belmerix.weather.lib.R.layout.item_grid_precipitation);
      sKeys.put("layout/item_grid_pressure_0", com.belmerix.weather.lib.R.layout.item_grid_pressure);
      sKeys.put("layout/item_grid_sunset_0", com.belmerix.weather.lib.R.layout.item_grid_sunset);
      sKeys.put("layout/item_grid_uv_index_0", com.belmerix.weather.lib.R.layout.item_grid_uv_index);
      sKeys.put("layout/item_grid_visibility_0", com.belmerix.weather.lib.R.layout.item_grid_visibility);
      sKeys.put("layout/item_grid_wind_0", com.belmerix.weather.lib.R.layout.item_grid_wind);
      sKeys.put("layout/item_linear_aq_index_0", com.belmerix.weather.lib.R.layout.item_linear_aq_index);
      sKeys.put("layout/item_linear_card_cap_bottom_0", com.belmerix.weather.lib.R.layout.item_linear_card_cap_bottom);
      sKeys.put("layout/item_linear_card_cap_top_0", com.belmerix.weather.lib.R.layout.item_linear_card_cap_top);
      sKeys.put("layout/item_linear_daily_forecast_item_0", com.belmerix.weather.lib.R.layout.item_linear_daily_forecast_item);
      sKeys.put("layout/item_linear_details_grid_0", com.belmerix.weather.lib.R.layout.item_linear_details_grid);
      sKeys.put("layout/item_linear_extended_forecast_0", com.belmerix.weather.lib.R.layout.item_linear_extended_forecast);
      sKeys.put("layout/item_linear_header_main_0", com.belmerix.weather.lib.R.layout.item_linear_header_main);
      sKeys.put("layout/item_linear_header_preview_0", com.belmerix.weather.lib.R.layout.item_linear_header_preview);
      sKeys.put("layout/item_linear_hourly_forecast_0", com.belmerix.weather.lib.R.layout.item_linear_hourly_forecast);
      sKeys.put("layout/item_linear_hourly_forecast_item_0", com.belmerix.weather.lib.R.layout.item_linear_hourly_forecast_item);
      sKeys.put("layout/item_linear_humidity_0", com.belmerix.weather.lib.R.layout.item_linear_humidity);
      sKeys.put("layout/item_linear_live_maps_0", com.belmerix.weather.lib.R.layout.item_linear_live_maps);
      sKeys.put("layout/item_linear_manage_locations_header_0", com.belmerix.weather.lib.R.layout.item_linear_manage_locations_header);
      sKeys.put("layout/item_linear_moon_details_0", com.belmerix.weather.lib.R.layout.item_linear_moon_details);
      sKeys.put("layout/item_linear_native_ad_large_0", com.belmerix.weather.lib.R.layout.item_linear_native_ad_large);
      sKeys.put("layout/item_linear_native_ad_small_0", com.belmerix.weather.lib.R.layout.item_linear_native_ad_small);
      sKeys.put("layout/item_linear_news_article_0", com.belmerix.weather.lib.R.layout.item_linear_news_article);
      sKeys.put("layout/item_linear_news_article_first_0", com.belmerix.weather.lib.R.layout.item_linear_news_article_first);
      sKeys.put("layout/item_linear_news_promo_0", com.belmerix.weather.lib.R.layout.item_linear_news_promo);
      sKeys.put("layout/item_linear_precipitation_0", com.belmerix.weather.lib.R.layout.item_linear_precipitation);
      sKeys.put("layout/item_linear_rewarded_video_intent_0", com.belmerix.weather.lib.R.layout.item_linear_rewarded_video_intent);
      sKeys.put("layout/item_linear_rewarded_video_offer_0", com.belmerix.weather.lib.R.layout.item_linear_rewarded_video_offer);
      sKeys.put("layout/item_linear_shortcut_buttons_0", com.belmerix.weather.lib.R.layout.item_linear_shortcut_buttons);
      sKeys.put("layout/item_linear_shortcut_buttons_item_0", com.belmerix.weather.lib.R.layout.item_linear_shortcut_buttons_item);
      sKeys.put("layout/item_linear_storm_0", com.belmerix.weather.lib.R.layout.item_linear_storm);
      sKeys.put("layout/item_linear_storm_info_0", com.belmerix.weather.lib.R.layout.item_linear_storm_info);
      sKeys.put("layout/item_linear_storms_sample_0", com.belmerix.weather.lib.R.layout.item_linear_storms_sample);
      sKeys.put("layout/item_linear_storms_sample_item_0", com.belmerix.weather.lib.R.layout.item_linear_storms_sample_item);
      sKeys.put("layout/item_linear_sun_details_0", com.belmerix.weather.lib.R.layout.item_linear_sun_details);
      sKeys.put("layout/item_linear_uv_index_0", com.belmerix.weather.lib.R.layout.item_linear_uv_index);
      sKeys.put("layout/item_spacer_0", com.belmerix.weather.lib.R.layout.item_spacer);
      sKeys.put("layout/item_title_large_0", com.belmerix.weather.lib.R.layout.item_title_large);
      sKeys.put("layout/item_title_small_0", com.belmerix.weather.lib.R.layout.item_title_small);
      // The last key pairs with case 65. A layout added to layoutCaseIndex needs its key here too,
      // or getLayoutId returns 0 for its tag.
      sKeys.put("layout/native_ad_container_item_0", com.belmerix.weather.lib.R.layout.native_ad_container_item);
    }
  }
}
