/*
 * Declares an empty public class with no fields or methods.
 */
package in.bribebex.common.utils;

public class SharedDriver {
}
