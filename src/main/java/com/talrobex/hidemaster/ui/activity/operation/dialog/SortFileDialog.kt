/*
 * A bottom-anchored dialog lists four sort criteria, each with an ascending/descending toggle, and
 * reports choices to a callback and to a statistics event. Construction runs init, which lays out
 * the window and builds the shared sortTypes list through fillSortData. In that list the row
 * matching the given SortInfo is selected and takes that SortInfo. Then SortAdapter is attached.
 * The adapter mutates that same list, the row's SortInfo and curSortType as the user taps. The
 * companion object reads and writes a SortInfo as JSON in preferences, under a key built from
 * actionType and isFolder.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.talrobex.framework.utils.PrefUtils
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hidemaster.R
import app.ui.binding.ItemBottomSortBinding
import com.talrobex.hidemaster.rebuild.common.util.GsonEnumTypeAdapter
import com.talrobex.hidemaster.rebuild.common.util.serialization.EnumStringCodec
import com.talrobex.hidemaster.util.analytics.StatisticsManager

/**
 * A null sortInfo preselects ADD_TIME, descending. The listener receives the SortInfo object held
 * by a row, not a copy, so later toggles on that row change the object the caller already got.
 */
class SortFileDialog(
    context: Context,
    sortInfo: SortInfo?,
    val actionType: String,
    val isFolder: Boolean,
    private val clickItemListener: (SortInfo) -> Unit
) :
    BaseCommonDialog(context) {
    /**
     * serialize writes the constant name, and deserialize relies on valueOf, which throws
     * IllegalArgumentException for any text that is not an exact constant name.
     */
    enum class SortType : EnumStringCodec<SortType> {
        CREATE_TIME, ADD_TIME, NAME, FILE_SIZE;

        override fun serialize(): String {
            return name
        }

        override fun deserialize(jsonEnum: String): SortType {
            return valueOf(jsonEnum)
        }
    }

    enum class SortModel(val value: String) {
        TOP("top"),
        DOWN("down")
    }

    /**
     * Both fields are var because the adapter flips sortModel in place and fillSortData swaps
     * whole SortInfo objects into rows.
     */
    data class SortInfo(var sortModel: SortModel, var sortType: SortType)
    data class SortItem(var sortInfo: SortInfo, @StringRes val titleResId: Int, var isSelected: Boolean)

    private var sortInfo: SortInfo? = null
    /**
     * Updated from the passed SortInfo in init and on every row click; it only decides which row
     * starts selected.
     */
    private var curSortType: SortType = SortType.ADD_TIME
    private val sortTypes = mutableListOf<SortItem>()
    /**
     * Properties initialize in declaration order before the init block, so binding and sortTypes
     * exist when init uses them.
     */
    private val binding = ItemBottomSortBinding.inflate(layoutInflater)

    inner class SortAdapter(val context: Context, val sortTypes: List<SortItem>) :
        RecyclerView.Adapter<SortAdapter.SortHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_sort_dialog, parent, false)
            return SortHolder(inflate)
        }

        override fun onBindViewHolder(holder: SortHolder, position: Int) {
            val sortItem = sortTypes[position]
            // Only the selected row shows the direction icon; its selected state is true for TOP
            // and false for DOWN.
            holder.upDownIcon.visibility = if (sortItem.isSelected) View.VISIBLE else View.GONE
            holder.upDownIcon.isSelected = sortItem.sortInfo.sortModel == SortModel.TOP
            holder.upDownIcon.setOnClickListener {
                // Flips the row's direction, for example DOWN to TOP, rebinds that row and passes
                // the updated SortInfo to the listener.
                if (sortItem.sortInfo.sortModel == SortModel.DOWN) {
                    sortItem.sortInfo.sortModel = SortModel.TOP
                } else if (sortItem.sortInfo.sortModel == SortModel.TOP) {
                    sortItem.sortInfo.sortModel = SortModel.DOWN
                }
                notifyItemChanged(position)
                clickItemListener(sortItem.sortInfo)

                val itemStr = if (isFolder) "sort_folder_click" else "sort_file_click"
                val sortItemStr = buildStatisticsExpand(sortItem)
                StatisticsManager.getInstance()
                    .sendWithExpands(
                        "space",
                        itemStr,
                        arrayOf(actionType, sortItemStr),
                        false
                    )
            }
            holder.sortTypeText.setText(context.getString(sortItem.titleResId))
            // Clears the first selected row, marks this one and rebinds all rows, so one row stays
            // selected. The row keeps its own direction: DOWN by default, unless it was toggled or
            // seeded from the passed SortInfo.
            holder.itemView.setOnClickListener {
                sortTypes.filter { it.isSelected }.apply {
                    if (isNotEmpty()) {
                        this[0].isSelected = false
                    }
                }
                sortItem.isSelected = true
                notifyDataSetChanged()
                curSortType = sortItem.sortInfo.sortType
                clickItemListener(sortItem.sortInfo)

                val itemStr = if (isFolder) "sort_folder_click" else "sort_file_click"
                val sortItemStr = buildStatisticsExpand(sortItem)
                StatisticsManager.getInstance()
                    .sendWithExpands(
                        "space",
                        itemStr,
                        arrayOf(actionType, sortItemStr),
                        false
                    )
            }
        }

        // Builds a label from criterion and direction, e.g. NAME with TOP gives "name+", FILE_SIZE
        // with DOWN gives "size-".
        fun buildStatisticsExpand(sortItem: SortItem): String {
            val sb = StringBuilder()
            when (sortItem.sortInfo.sortType) {
                SortType.CREATE_TIME -> sb.append("create time")
                SortType.ADD_TIME -> sb.append("add time")
                SortType.NAME -> sb.append("name")
                SortType.FILE_SIZE -> sb.append("size")
            }
            when (sortItem.sortInfo.sortModel) {
                SortModel.DOWN -> sb.append("-")
                SortModel.TOP -> sb.append("+")
            }
            return sb.toString()
        }

        override fun getItemCount(): Int {
            return sortTypes.size
        }

        inner class SortHolder(view: View) : RecyclerView.ViewHolder(view) {
            val upDownIcon: AppCompatImageView = view.findViewById(R.id.upDown)
            val sortTypeText: AppCompatTextView = view.findViewById(R.id.sortType)
        }
    }

    init {
        init(sortInfo)
    }

    private fun init(sortInfo: SortInfo?) {
        setContentView(binding.root)

        val window = window
        // The window is asserted non-null. Full width, wrap height and bottom gravity make it sit
        // as a bottom sheet.
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Must be assigned before fillSortData, which reads this field to seed the selected row.
        this.sortInfo = sortInfo

        if (sortInfo != null) {
            curSortType = sortInfo.sortType
        }

        fillSortData(curSortType)
        binding.sortRecyclerview.adapter = SortAdapter(context, sortTypes)
        // The event's second expand value depends only on isFolder; actionType is the first.
        val typeStr = if (isFolder) "文件夹" else "文件"
        StatisticsManager.getInstance()
            .sendWithExpands(
                "space",
                "sort_pop_show",
                arrayOf(actionType, typeStr),
                false
            )
    }

    /**
     * With true, drops the NAME and CREATE_TIME rows from the same list the adapter holds; false
     * leaves the list unchanged. No adapter notification is sent here.
     */
    fun setIsFileSort(fileSort: Boolean) {
        if (fileSort) {
            val iterator = sortTypes.listIterator()
            while (iterator.hasNext()) {
                val sortItem = iterator.next()
                if (sortItem.sortInfo.sortType == SortType.NAME || sortItem.sortInfo.sortType == SortType.CREATE_TIME) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Every row starts DOWN. Enum constants are distinct, so exactly one row matches sortType and
     * is selected.
     */
    private fun fillSortData(sortType: SortType) {
        sortTypes.add(
            SortItem(
                SortInfo(SortModel.DOWN, SortType.CREATE_TIME),
                R.string.sort_by_create_time,
                sortType == SortType.CREATE_TIME
            )
        )
        sortTypes.add(
            SortItem(
                SortInfo(SortModel.DOWN, SortType.ADD_TIME),
                R.string.sort_by_add_time,
                sortType == SortType.ADD_TIME
            )
        )
        sortTypes.add(
            SortItem(
                SortInfo(SortModel.DOWN, SortType.NAME),
                R.string.sort_by_name,
                sortType == SortType.NAME
            )
        )
        sortTypes.add(
            SortItem(
                SortInfo(SortModel.DOWN, SortType.FILE_SIZE),
                R.string.sort_by_file_size,
                sortType == SortType.FILE_SIZE
            )
        )
        // Indexing [0] cannot fail, since one row is always selected. The passed SortInfo replaces
        // that row's own, so its stored direction, e.g. TOP, is shown.
        sortInfo?.let { sortInfo ->
            val defaultSelect = sortTypes.filter { it.isSelected }[0]
            defaultSelect.sortInfo = sortInfo
        }
    }

    companion object {
        private const val SORT_INFO_TYPE = "SortInfoType"

        // For non-folder sorting the stored key ends with the text "null".
        fun loadSortInfo(actionType: String, isFolder: Boolean = false): SortInfo? {
            var sortInfo: SortInfo? = null
            // The folder key is actionType followed by SORT_INFO_TYPE. Nothing is parsed when no
            // string is stored.
            PrefUtils.getString(actionType + if (isFolder) SORT_INFO_TYPE else null)?.let {
                sortInfo = GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapter(
                        SortType::class.java, GsonEnumTypeAdapter<SortType>(
                            SortType.FILE_SIZE
                        )
                    )
                    .create()
                    .fromJson(it, SortInfo::class.java)
            }
            LogUtils.debug(SORT_INFO_TYPE, "gson$sortInfo")
            // Falls back when nothing was stored or parsing produced null: descending, by
            // CREATE_TIME for folders and ADD_TIME otherwise.
            if (sortInfo == null) {
                sortInfo = SortInfo(
                    SortModel.DOWN,
                    if (isFolder) SortType.CREATE_TIME else SortType.ADD_TIME
                )
            }
            LogUtils.debug(SORT_INFO_TYPE, sortInfo)
            return sortInfo
        }

        /**
         * Uses the same key scheme as loadSortInfo. A plain Gson writes enum constants by name,
         * which the loader can read back.
         */
        fun saveSortInfo(actionType: String, sortInfo: SortInfo, isFolder: Boolean = false) {
            PrefUtils.putString(
                actionType + if (isFolder) SORT_INFO_TYPE else null,
                Gson().toJson(sortInfo)
            )
        }
    }
}
