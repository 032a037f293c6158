package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates: it merges the app's mapper, which in turn brings in the
 * mappers of the libraries it depends on through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.valvilio.health.android.DataBinderMapperImpl());
  }
}
