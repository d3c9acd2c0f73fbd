// Replacement in stubs/ for the app-level mapper that the data-binding compiler generates (not the real library).
package androidx.databinding;

/** Starts from the application module's mapper, which lists the mappers of every other module. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "cn.ixrelia.fytpersonal.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            // Looks the app mapper up by name and throws IllegalStateException when it is absent;
            // the generated class constructs it directly.
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no data-binding mapper " + APP_MAPPER, e);
        }
    }
}
