/*
 * Groups five String constants naming category types; compare values against them with equals,
 * since they are Strings.
 */
package com.torterio.app.bean;

public class QACategory {
    public static final String TYPE_SETTING = "SETTING";
    public static final String TYPE_OPERATE = "OPERATE";
    public static final String TYPE_INSTALL = "INSTALL";
    public static final String TYPE_ACCESS = "ACCESS";
    public static final String TYPE_TROUBLE = "TROUBLE";
}
