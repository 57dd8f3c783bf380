package app.helper.setup;

import android.app.Application;

import app.ui.ErrorLogConsumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Start-up setup run by the application: routes RxJava's undeliverable errors to
 * ErrorLogConsumer instead of the default crash.
 */
public class AppSetup {
    @SuppressWarnings("unchecked")
    public static void setup(Application application) {
        RxJavaPlugins.setErrorHandler(ErrorLogConsumer.instance);
    }
}
