// Stand-in for Glide's Resource: holds a decoded resource.
package resource;

public interface ResourceHolder {
    Object get();
}
