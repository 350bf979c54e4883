/*
 * Single no-argument callback that reports some operation has finished.
 */
package app.ui2;

public interface Callback2 {

    void onComplete();

}
