/*
 * Logs to Android's Log at four levels, tagging each line with the simple class name and method
 * name of the code that called LogCat. Each of v, i, w and e repeats the same steps. It walks the
 * current stack trace, skips frames belonging to LogCat, and builds the tag from the first other
 * frame. The caller's tag argument goes in front of the message instead.
 */
package com.telvoto.recycler.base;

import android.util.Log;

/**
 * 日志打印类
 */
public class LogCat {

	public static void v(String tag, String msg) {
        // Index 0 is the logging method's own frame, so the loop starts at 1; if no outside frame
        // is found the tag stays "<unknown>".
        StackTraceElement[] callInfo = new Throwable().fillInStackTrace().getStackTrace();
        String methodTag = "<unknown>";
        for (int i = 1; i < callInfo.length; i++) {
            // Skipping every LogCat frame keeps the tag pointing at the real caller even if LogCat
            // methods call one another.
            if (callInfo[i].getClassName().equals(LogCat.class.getName())) {
                continue;
            }
            methodTag = callInfo[i].getClassName();
            methodTag = methodTag.substring(methodTag.lastIndexOf('.') + 1);
            // Stripping the package and then any outer-class prefix turns com.x.Foo$Bar into Bar,
            // so a call from onClick gives the tag "Bar.onClick"; an anonymous class yields just
            // its number, such as "1.run".
            methodTag = methodTag.substring(methodTag.lastIndexOf('$') + 1);
            methodTag += "." + callInfo[i].getMethodName();
            break;
        }
        // The message becomes tag, a colon, five spaces, then msg, e.g. "net:     timeout".
        Log.v(methodTag, tag + ":" +"     " + msg);
	}

	public static void i(String tag, String msg) {
        StackTraceElement[] callInfo = new Throwable().fillInStackTrace().getStackTrace();
        String methodTag = "<unknown>";
        for (int i = 1; i < callInfo.length; i++) {
            if (callInfo[i].getClassName().equals(LogCat.class.getName())) {
                continue;
            }
            methodTag = callInfo[i].getClassName();
            methodTag = methodTag.substring(methodTag.lastIndexOf('.') + 1);
            methodTag = methodTag.substring(methodTag.lastIndexOf('$') + 1);
            methodTag += "." + callInfo[i].getMethodName();
            break;
        }
        Log.i(methodTag, tag + ":" +"     " + msg);
	}

	public static void w(String tag, String msg) {
        StackTraceElement[] callInfo = new Throwable().fillInStackTrace().getStackTrace();
        String methodTag = "<unknown>";
        for (int i = 1; i < callInfo.length; i++) {
            if (callInfo[i].getClassName().equals(LogCat.class.getName())) {
                continue;
            }
            methodTag = callInfo[i].getClassName();
            methodTag = methodTag.substring(methodTag.lastIndexOf('.') + 1);
            methodTag = methodTag.substring(methodTag.lastIndexOf('$') + 1);
            methodTag += "." + callInfo[i].getMethodName();
            break;
        }
        Log.w(methodTag, tag + ":" +"     " + msg);
	}

	public static void e(String tag, String msg) {
        StackTraceElement[] callInfo = new Throwable().fillInStackTrace().getStackTrace();
        String methodTag = "<unknown>";
        for (int i = 1; i < callInfo.length; i++) {
            if (callInfo[i].getClassName().equals(LogCat.class.getName())) {
                continue;
            }
            methodTag = callInfo[i].getClassName();
            methodTag = methodTag.substring(methodTag.lastIndexOf('.') + 1);
            methodTag = methodTag.substring(methodTag.lastIndexOf('$') + 1);
            methodTag += "." + callInfo[i].getMethodName();
            break;
        }
        Log.e(methodTag, tag + ":" +"     " + msg);
	}
}
