// Stand-in for RxJava's Consumer, reached under this name.
package app.functions;

/**
 * Takes one value: a result, or the error of a failed stream.
 */
public interface Consumer {
    void accept(Object value) throws Exception;
}
