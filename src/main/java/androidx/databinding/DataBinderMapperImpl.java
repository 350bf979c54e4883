package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as Android's build generates it for the app: it merges the
 * app's mapper, which brings in the library's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cymelia.epc.way2go.DataBinderMapperImpl());
    }
}
