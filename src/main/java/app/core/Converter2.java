/*
 * A converter contract that turns a Call into a value of its reported Type. Its factory base has
 * helpers that hand type inspection to TypeUtils.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface Converter2 {
    Object convert(Call data);

    Type getType();

    public abstract class Factory2 {
        protected static Class getRawType(Type type) {
            return TypeUtils.getRawType(type);
        }

        protected static Type getParameterUpperBound(int paramType, ParameterizedType type) {
            return TypeUtils.getParameterUpperBound(paramType, type);
        }

        /**
         * Returns the converter for the given type, annotations and Retrofit instance.
         */
        public abstract Converter2 get(Type type, Annotation[] annotation, Retrofit retrofit);
    }
}
