package app.ui;

import f.a.j.b_2;

public final class ErrorLogConsumer implements b_2 {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public final void a(Object obj) {
        try {
            // A non-Throwable argument throws ClassCastException, which is caught and printed.
            Throwable throwable = (Throwable) obj;
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }
}
