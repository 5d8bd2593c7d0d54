package androidx.databinding;

/**
 * What the data binding compiler would generate for the app: DataBindingUtil instantiates this
 * class by name and asks each module's mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mg.yurao.DataBinderMapperImpl());
        addMapper(new com.mg.translation.DataBinderMapperImpl());
    }
}
