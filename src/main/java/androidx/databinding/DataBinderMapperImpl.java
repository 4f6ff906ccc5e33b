package androidx.databinding;

/** Generated form: the app-level mapper that adds each module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.android.launcher3.DataBinderMapperImpl());
        addMapper(new com.home.weather.radar.DataBinderMapperImpl());
    }
}
