package androidx.databinding;

/**
 * The app's data-binding mapper (the form the data-binding processor generates): DataBindingUtil
 * loads this class by name and asks each module's mapper added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.home.weather.radar.DataBinderMapperImpl());
    addMapper(new com.android.launcher3.DataBinderMapperImpl());
  }
}
