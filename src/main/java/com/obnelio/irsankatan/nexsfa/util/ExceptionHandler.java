package com.obnelio.irsankatan.nexsfa.util;

import android.content.Context;

import com.obnelio.irsankatan.nexsfa.Nexile;
import com.obnelio.irsankatan.nexsfa.helper.Helper;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught exception handler that writes the crash's stack trace through Helper.writeLog and then
 * passes the crash on to the handler that was installed before it (the platform's, which ends the
 * process). Screens install a new one on each create; the previous one is never chained twice.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler next;

    public ExceptionHandler(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        next = current instanceof ExceptionHandler ? ((ExceptionHandler) current).next : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        Helper.writeLog(context, sw.toString(), Nexile.COMPANY_NAME);
        if (next != null) next.uncaughtException(thread, ex);
    }
}
