package androidx.databinding;

/**
 * Generated entry mapper that DataBindingUtil loads: it merges the app's mapper, which in turn
 * brings in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's mapper is added here; its collectDependencies brings in the base adapters'
    // mapper.
    addMapper(new com.weltavex.statussaver.DataBinderMapperImpl());
  }
}
