/*
 * The three states a Resource load can be in.
 */
package common;

public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
