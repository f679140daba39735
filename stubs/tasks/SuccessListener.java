// Stand-in for Play services' OnSuccessListener, reached under this name.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
