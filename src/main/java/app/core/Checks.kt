package app.core

object Checks {

    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @param errorMessageTemplate the exception message to use if the check fails
     * @return a non-null object reference
     * @throws NullPointerException if `reference` is null
     */
    fun checkNotNull(reference: Any?, errorMessageTemplate: String, vararg errorMessageArgs: Any?): Any {
        // The return type is Any, so callers must cast the result back.
        if (reference == null) {
            throw NullPointerException(format(errorMessageTemplate, *errorMessageArgs))
        }
        return reference
    }

    /**
     * Checks the state of a parameter of the calling method.
     *
     * @param expression a boolean expression
     * @throws IllegalArgumentException if `expression` is false
     */
    fun checkArgument(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
        if (!expression) {
            throw IllegalArgumentException(format(errorMessageTemplate, *errorMessageArgs))
        }
    }

    /**
     * Only "%s" is replaced; other specifiers stay literal. format("a %s b %s", 1) gives "a 1 b
     * %s", and a null argument prints as "null".
     */
    fun format(template: String, vararg args: Any?): String {
        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(template.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template.substring(templateStart, placeholderStart))
            builder.append(args[i++])
            // Adding 2 skips past the "%s" itself.
            templateStart = placeholderStart + 2
        }
        builder.append(template.substring(templateStart))

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append("]")
        }

        return builder.toString()
    }

}
