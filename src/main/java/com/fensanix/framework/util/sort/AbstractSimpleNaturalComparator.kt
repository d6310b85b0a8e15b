package com.fensanix.framework.util.sort

/**
 * The comparator below assumes the following.
 * Digit character is more important than any other character no matter what the rank of the
 * other character is. Digit sequence (number) is a sequence of consecutive digit characters.
 * Two numbers presented in the sequences are compared by their values. Non-digit characters
 * are compared by [compareChars].
 */
abstract class AbstractSimpleNaturalComparator<T : CharSequence> : Comparator<T> {

    /**
     * Digits sort before any non-digit, and a run of digits is read as one number. For example,
     * "a2" < "a10" because 2 < 10 once both 'a's match.
     */
    override fun compare(sequence1: T, sequence2: T): Int {
        val s1Length = sequence1.length
        val s2Length = sequence2.length

        var i1 = 0
        var i2 = 0

        /*
         * Make comparison position by position: numbers are compared by their values,
         * other characters with compareChars.
         */
        while (i1 < s1Length && i2 < s2Length) {
            val c1 = sequence1[i1++]
            val c2 = sequence2[i2++]

            /*
             * Check if char at this position is digit (it defines main comparison branching).
             */
            val isDigit1 = isDigit(c1)
            val isDigit2 = isDigit(c2)
            // Digit is more important than non-digit
            if (isDigit1 && !isDigit2) {
                return -1
            }
            // Non-digit is less important than digit
            if (!isDigit1 && isDigit2) {
                return +1
            }
            // Both are digits or not digits...
            if (isDigit1) {
                // Compare the rest in a special way: compare entire numbers
                var n1 = parse(c1)
                while (i1 < s1Length) {
                    val next = sequence1[i1]
                    if (!isDigit(next)) {
                        break
                    }
                    i1++
                    n1 = n1 * 10 + parse(next)
                }
                var n2 = parse(c2)
                while (i2 < s2Length) {
                    val next = sequence2[i2]
                    if (!isDigit(next)) {
                        break
                    }
                    i2++
                    n2 = n2 * 10 + parse(next)
                }
                // Numbers with equal value but different digit counts count as equal, so "x01" and
                // "x1" compare as 0.
                if (n1 != n2) {
                    // Assumption that any two longs could be compared
                    // without overflow is evil
                    return compareUnsigned(n1, n2)
                }
            } else {
                val result = compareChars(c1, c2)
                if (result != 0) {
                    return result
                }
            }
        }

        // When every compared position matched, the sequence with characters left over sorts after
        // the other, so "ab" < "abc".
        return if (i1 < s1Length) {
            +1
        } else if (i2 < s2Length) {
            -1
        } else {
            0
        }
    }

    /**
     * Compares two non-digit characters.
     */
    abstract fun compareChars(c1: Char, c2: Char): Int

    companion object {

        private fun parse(c1: Char): Long {
            return (c1.toInt() - '0'.toInt()).toLong()
        }

        /**
         * Only ASCII '0' to '9' count, unlike Character.isDigit, which also accepts other scripts'
         * digits.
         */
        private fun isDigit(c: Char): Boolean {
            return c.toInt() >= '0'.toInt() && c.toInt() <= '9'.toInt()
        }

        private fun compare(x: Long, y: Long): Int {
            return if (x < y) -1 else if (x == y) 0 else 1
        }

        /**
         * Adding Long.MIN_VALUE flips the sign bit, so the signed compare orders the values as
         * unsigned.
         */
        private fun compareUnsigned(n1: Long, n2: Long): Int {
            return compare(n1 + Long.MIN_VALUE, n2 + Long.MIN_VALUE)
        }
    }

}
