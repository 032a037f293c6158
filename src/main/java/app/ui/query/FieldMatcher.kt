/*
 * Pairs a key path with one Condition, which holds a Comparison and its operand. The comparisons
 * are stateless shared instances in the companion, and the registry maps operator keys such as
 * "$eq" to those same instances.
 */
package app.ui.query

/**
 * Matcher for the value at a path
 */
class FieldMatcher(val path: Array<String>, val condition: Condition) {

    class Condition(val comparison: Comparison, val operand: Any?)
    class EqualsComparison : Comparison() {
        override fun test(value: Any?, operand: Any?): Boolean {
            // Two nulls match, and a null value never matches a non-null operand. Otherwise Kotlin
            // equality applies, so Int 1 and Long 1 are unequal.
            return if (value == null && operand == null) {
                true
            } else if (value == null) {
                false
            } else {
                value == operand
            }
        }
    }
    class NotEqualsComparison : Comparison() {
        override fun test(value: Any?, operand: Any?): Boolean {
            // Negates equality, so a null value differs from any non-null operand.
            return !equalsOp.test(value, operand)
        }
    }
    class StartsWithComparison : Comparison() {
        override fun test(value: Any?, operand: Any?): Boolean {
            // A value or operand that is not a String, including null, gives false instead of
            // being converted.
            return value is String && operand is String && value.startsWith(operand)
        }
    }
    class ContainsComparison : FieldMatcher.Comparison() {
        override fun test(value: Any?, operand: Any?): Boolean {
            return value is String && operand is String && value.contains(operand)
        }
    }
    class EndsWithComparison : FieldMatcher.Comparison() {
        override fun test(value: Any?, operand: Any?): Boolean {
            return value is String && operand is String && value.endsWith(operand)
        }
    }

    class ComparisonRegistry : HashMap<String, Comparison>() {
        init {
            put("\$eq", FieldMatcher.equalsOp)
            put("\$ne", FieldMatcher.notEqualsOp)
            put("\$startsWith", FieldMatcher.startsWithOp)
            put("\$contains", FieldMatcher.containsOp)
            put("\$endsWith", FieldMatcher.endsWithOp)
        }
    }

    abstract class Comparison {
        abstract fun test(value: Any?, operand: Any?): Boolean
    }

    companion object {
        val equalsOp = EqualsComparison()
        val notEqualsOp = NotEqualsComparison()
        val startsWithOp = StartsWithComparison()
        val containsOp = ContainsComparison()
        val endsWithOp = EndsWithComparison()

        /**
         * This must stay after the comparisons, because the registry's init reads them and
         * companion properties initialise in order.
         */
        val registry = ComparisonRegistry()
    }

}
