package com.talrobex.hidemaster.work.data

class SwitchResult  {
    companion object {
        fun hasFirstFlag(type: Int): Boolean = (type and SwitchType.FLAG_FIRST) == SwitchType.FLAG_FIRST

        fun hasSecondFlag(type: Int): Boolean = (type and SwitchType.FLAG_SECOND) == SwitchType.FLAG_SECOND

        /**
         * True only when bits 0b1 and 0b10 are both set, so 0b11 or 0b111 passes and 0b10 fails.
         */
        fun hasBothFlags(type: Int): Boolean = hasFirstFlag(type) && hasSecondFlag(type)

        fun applyFlag(@SwitchType flag: Int, currentSwitchType: Int, checked: Boolean): Int {

            // Clearing or setting one bit keeps the others. For example, applyFlag(FLAG_SECOND,
            // 0b11, false) gives 0b01. Any other flag, FLAG_THIRD included, is set or cleared
            // the same way.
            return when (flag) {
                SwitchType.FLAG_FIRST -> {
                    if (checked) {
                        currentSwitchType or SwitchType.FLAG_FIRST
                    } else {
                        currentSwitchType and SwitchType.FLAG_FIRST.inv()
                    }
                }

                SwitchType.FLAG_SECOND -> {
                    if (checked) {
                        currentSwitchType or SwitchType.FLAG_SECOND
                    } else {
                        currentSwitchType and SwitchType.FLAG_SECOND.inv()
                    }
                }

                else -> if (checked) currentSwitchType or flag else currentSwitchType and flag.inv()
            }

        }
    }
}
