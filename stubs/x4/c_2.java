// Stand-in for Play services' OnFailureListener, reached under this name.
package x4;

public interface c_2 {
    void b(Exception e);
}
