package app.core;

import com.google.common.base.Preconditions;

import java.util.concurrent.atomic.AtomicLong;

/**
 * An identifier made of a type name, a process-wide sequence number and an optional label.
 */
public final class NamedId {
    /**
     * Shared by every instance, so ids are unique within the process; incrementAndGet makes the
     * first id 1.
     */
    private static final AtomicLong COUNTER = new AtomicLong();
    private final String typeName;
    private final String label;
    private final long id;

    /**
     * Package-private so outside callers go through of or forClass, which always draw the next id;
     * label may be null.
     */
    NamedId(String typeName, String label, long id) {
        Preconditions.checkNotNull(typeName, "typeName");
        Preconditions.checkArgument(!typeName.isEmpty(), "empty type");
        this.typeName = typeName;
        this.label = label;
        this.id = id;
    }

    /**
     * Returns a new id whose type name is taken from the given class.
     * @param type type whose simple name is used as the {@link #getDisplayName() display name} prefix.
     * @param label optional label appended by {@link #toString()}, may be {@code null}.
     */
    public static NamedId forClass(Class type, String label) {
        return of(simpleTypeName(type), label);
    }

    public static NamedId of(String typeName, String label) {
        return new NamedId(typeName, label, nextId());
    }

    private static String simpleTypeName(Class type) {
        String simpleName = Preconditions.checkNotNull(type, "type").getSimpleName();
        if (!simpleName.isEmpty()) {
            return simpleName;
        }
        // Anonymous classes have no simple name; use the class name without its package.
        return type.getName().substring(type.getPackage().getName().length() + 1);
    }

    static long nextId() {
        return COUNTER.incrementAndGet();
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the type name followed by the id in angle brackets.
     */
    public String getDisplayName() {
        return typeName + "<" + id + ">";
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getDisplayName());
        // A null label drops the suffix, e.g. "Task<3>: (load)" with label "load" and "Task<3>"
        // without one.
        if (label != null) {
            builder.append(": (").append(label).append(')');
        }
        return builder.toString();
    }
}
