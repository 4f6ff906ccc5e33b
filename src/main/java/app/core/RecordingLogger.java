/*
 * An slf4j Logger that records calls instead of writing them out. Each debug, warn or error call
 * becomes a LogEvent appended to the list passed to the constructor. Every overload goes through
 * log into recordEvent, which stamps each event with the current time, the level, the source and
 * its name, the message, the arguments, the throwable and the calling thread's name. The marker is
 * always null.
 */
package app.core;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;

public class RecordingLogger  implements Logger {
    LogSource source;
    List events;
    String loggerName;

    public RecordingLogger(LogSource source, List eventList) {
        this.source = source;
        // The name is read once here, so getName keeps returning this value afterwards.
        this.loggerName = source.getName();
        this.events = eventList;
    }

    private void log(Level level, String msg, Object[] args, Throwable t) {
        recordEvent(level, null, msg, args, t);
    }

    private void recordEvent(Level level, Marker marker, String msg, Object[] args, Throwable t) {
        LogEvent logEvent = new LogEvent();
        logEvent.setTimeStamp(System.currentTimeMillis());
        logEvent.setLevel(level);
        logEvent.setLogger(this.source);
        logEvent.setLoggerName(this.loggerName);
        logEvent.setMessage(msg);
        logEvent.setArgumentArray(args);
        logEvent.setThrowable(t);
        logEvent.setThreadName(Thread.currentThread().getName());
        // The list belongs to the caller and is appended to directly, so the caller sees each
        // event as soon as the logging call returns.
        this.events.add(logEvent);
    }

    @Override
    public void debug(String msg) {
        log(Level.DEBUG, msg, null, null);
    }

    @Override
    public void error(String msg) {
        log(Level.ERROR, msg, null, null);
    }

    @Override
    public String getName() {
        return this.loggerName;
    }

    @Override
    public void warn(String msg) {
        log(Level.WARN, msg, null, null);
    }

    @Override
    public void debug(String msg, Object arg1) {
        // Single and paired arguments are wrapped in new arrays. The varargs overload passes the
        // caller's array through as it is.
        log(Level.DEBUG, msg, new Object[]{arg1}, null);
    }

    @Override
    public void error(String msg, Throwable t) {
        log(Level.ERROR, msg, null, t);
    }

    @Override
    public void warn(String msg, Object arg1) {
        log(Level.WARN, msg, new Object[]{arg1}, null);
    }

    @Override
    public void debug(String msg, Object arg1, Object arg2) {
        log(Level.DEBUG, msg, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(Level.WARN, msg, null, t);
    }

    @Override
    public void debug(String msg, Object... arguments) {
        log(Level.DEBUG, msg, arguments, null);
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(Level.DEBUG, msg, null, t);
    }
}
