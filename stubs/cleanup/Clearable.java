// Stand-in for a library's interface of objects whose held resources can be released.
package cleanup;

public interface Clearable {
    void clear();
}
