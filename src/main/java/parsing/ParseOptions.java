/*
 * Options type with no fields; DEFAULT is one shared instance of it.
 */
package parsing;

public final class ParseOptions {
    public static final ParseOptions DEFAULT = new ParseOptions();
}
