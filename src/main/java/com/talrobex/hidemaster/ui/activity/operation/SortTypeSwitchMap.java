/*
 * Holds two lookup tables that turn a SortFileDialog.SortType into a small case number by indexing
 * with the constant's ordinal(). The static initializer fills both tables once, with the same
 * mapping. A SortType constant that is not listed keeps 0.
 */
package com.talrobex.hidemaster.ui.activity.operation;

import com.talrobex.hidemaster.ui.activity.operation.dialog.SortFileDialog;

// 排序方式枚举到 switch 分支序号的映射
public final class SortTypeSwitchMap {
    /**
     * Sized by values().length, so every SortType ordinal is a valid index. Slots that are never
     * assigned stay 0.
     */
    public static final int[] $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType = new int[SortFileDialog.SortType.values().length];
    /**
     * Declared final without an initializer, so the static block must assign it exactly once, and
     * it does so before filling it.
     */
    public static final int[] $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType$;

    static {
        // Example: NAME.ordinal() indexes the slot set to 2 below, so a lookup for NAME yields 2
        // wherever NAME sits in the enum.
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType[SortFileDialog.SortType.CREATE_TIME.ordinal()] = 1;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType[SortFileDialog.SortType.NAME.ordinal()] = 2;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType[SortFileDialog.SortType.FILE_SIZE.ordinal()] = 3;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType[SortFileDialog.SortType.ADD_TIME.ordinal()] = 4;
        // Built after the first table with identical values: CREATE_TIME 1, NAME 2, FILE_SIZE 3,
        // ADD_TIME 4.
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType$ = new int[SortFileDialog.SortType.values().length];
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType$[SortFileDialog.SortType.CREATE_TIME.ordinal()] = 1;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType$[SortFileDialog.SortType.NAME.ordinal()] = 2;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType$[SortFileDialog.SortType.FILE_SIZE.ordinal()] = 3;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType$[SortFileDialog.SortType.ADD_TIME.ordinal()] = 4;
    }
}
