package com.evdalin.sdk;

public class Logger {

    public static void log(String text) {
    }

}
