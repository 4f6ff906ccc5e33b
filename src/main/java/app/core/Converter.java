/*
 * Generic conversion from T to R that may fail with IOException, plus a factory base that supplies
 * converters for a Type, its annotations and a RestClient. Subclasses must provide response-body
 * converters; request-body and string converters return null unless overridden, and the two static
 * helpers delegate to TypeUtils.
 */
package app.core;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface Converter<T, R> {

    R convert(T t) throws IOException;

    abstract class ConverterFactory {

        protected static Class<?> getRawType(Type type) {
            return TypeUtils.getRawType(type);
        }

        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            return TypeUtils.getParameterUpperBound(index, type);
        }

        public abstract Converter responseBodyConverter(Type type
                , Annotation[] annotations, RestClient client);

        public Converter requestBodyConverter(Type type
                , Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestClient client) {
            return null;
        }

        public Converter stringConverter(Type type, Annotation[] annotations, RestClient client) {
            return null;
        }
    }
}
