package com.obnelio.irsankatan.nexsfa.util;

/**
 * Build switch read by the screens: while mode_coding is true (developer builds) crashes reach
 * the platform's default handler directly; when false (release) the screens install
 * ExceptionHandler, which writes each crash to the log file first.
 */
public class ModeCoding {

    public static boolean mode_coding = false;
}
