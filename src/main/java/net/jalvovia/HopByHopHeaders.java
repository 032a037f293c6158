/*
 * Holds the two header names Transfer-Encoding and Upgrade as a shared constant list.
 */
package net.jalvovia;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class HopByHopHeaders {

    public static final List<String> NAMES = ArraysKt.asList(new String[]{"Transfer-Encoding", "Upgrade"});
}
