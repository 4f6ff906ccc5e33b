package androidx.databinding;

/**
 * The app's data-binding mapper (the form the data-binding processor generates): DataBindingUtil
 * loads this class by name and asks each module's mapper added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.home.weather.radar.DataBinderMapperImpl());
    addMapper(new com.android.launcher3.DataBinderMapperImpl());
    addMapper(new com.belmerix.common_library.DataBinderMapperImpl());
    addMapper(new com.belmerix.weather.lib.DataBinderMapperImpl());
  }

  /**
   * A layout the code names under a values alias (R.layout.b for @layout/activity_...) has its own
   * id, which the module mappers don't hold: such a view is bound by its root's layout tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
    ViewDataBinding binding = super.getDataBinder(component, view, layoutId);
    if (binding == null && view.getTag() instanceof String) {
      int tagged = getLayoutId((String) view.getTag());
      if (tagged != 0 && tagged != layoutId) {
        binding = super.getDataBinder(component, view, tagged);
      }
    }
    return binding;
  }
}
