/*
 * Gives a natural-order comparator in which non-digit characters are compared after lower-casing,
 * so "File10" and "file10" compare equal. One shared instance serves every CharSequence type.
 */
package com.fensanix.framework.util.sort

class CaseInsensitiveSimpleNaturalComparator<T : CharSequence> private constructor(): AbstractSimpleNaturalComparator<T>() {

    override fun compareChars(c1: Char, c2: Char): Int {
        val uc1 = Character.toLowerCase(c1)
        val uc2 = Character.toLowerCase(c2)
        // Gives the difference of the lower-cased char codes. For example, 'B' against 'a' gives
        // 'b' - 'a' = 1.
        return uc1 - uc2
    }

    companion object {

        private val comparator = CaseInsensitiveSimpleNaturalComparator<CharSequence>()

        /**
         * Gets an instance of the comparator.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : CharSequence> getInstance(): Comparator<T> {
            // This unchecked cast works because the comparator has no fields and only reads
            // characters through CharSequence.
            return comparator as Comparator<T>
        }
    }

}
