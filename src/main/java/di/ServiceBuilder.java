package di;

import android.support.v4.media.b_2;

import network.AppModule;

/**
 * Builds a screen's component from the module that holds the screen. Obtained from
 * AppUtils.createEmptyBuffer().
 */
public final class ServiceBuilder {
    public AppModule appModule;

    public final b_2 build() {
        return new b_2(this.appModule);
    }
}
