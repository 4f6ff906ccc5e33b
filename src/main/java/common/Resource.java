/*
 * An immutable pairing of a Status with optional data or an error message. The static factories
 * are the only way to build one, and each fills only the field its status uses.
 */
package common;

import androidx.annotation.Nullable;

/** A load's state with its data (SUCCESS) or its error message (ERROR). */
public class Resource<T> {

    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    private Resource(Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null);
    }

    /**
     * The data may be null even on success.
     */
    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.ERROR, null, message);
    }
}
