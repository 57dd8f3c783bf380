/*
 * Single shared RxJava consumer that casts each value it gets to Throwable. It prints a stack
 * trace only if that cast throws; otherwise the value is dropped.
 */
package app.ui;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        try {
            Throwable throwable = (Throwable) obj;
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }
}
