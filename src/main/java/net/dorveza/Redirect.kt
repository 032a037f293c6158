/*
 * Pairs an integer redirect value with an optional payload of any type.
 */
package net.dorveza

data class Redirect(val redirect: Int, val redirectObject: Any?)
