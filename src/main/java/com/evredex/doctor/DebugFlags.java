/*
 * Holds a single compile-time debug constant, which is set to false.
 */
package com.evredex.doctor;

public final class DebugFlags
{

    public static final boolean DEBUG = false;
}
