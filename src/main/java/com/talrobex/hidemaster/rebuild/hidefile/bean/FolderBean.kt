/*
 * Carries one folder's display data between screens as a Parcelable. Fields are set by a
 * constructor or assigned after creation. Only the scalar and string fields go through a parcel,
 * and they are read back in the same order that writeToParcel writes them.
 */
package com.talrobex.hidemaster.rebuild.hidefile.bean

import android.os.Parcel
import android.os.Parcelable
import com.talrobex.hide.file.Folder
import com.talrobex.hidemaster.baseadapter.BaseDataModel

class FolderBean() : BaseDataModel(), Parcelable {
    lateinit var folderName: String
    lateinit var folderPath: String
    lateinit var actionType: String
    var createTime: Long = 0L
    /**
     * This is not written to the parcel, so a bean rebuilt by CREATOR has it unset, and reading it
     * throws.
     */
    lateinit var file: Folder
    var childrenCount: Int = 0
    var folderSize: Long = 0L

    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        folderName = parcel.readString()!!
        folderPath = parcel.readString()!!
        actionType = parcel.readString()!!
        childrenCount = parcel.readInt()
        folderSize = parcel.readLong()
    }

    /**
     * Leaves createTime, childrenCount and folderSize at zero until they are set separately.
     */
    constructor(folderName: String, folderPath: String, folder: Folder, actionType: String) : this() {
        this.folderName = folderName
        this.folderPath = folderPath
        this.file = folder
        this.actionType = actionType
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(folderName)
        parcel.writeString(folderPath)
        parcel.writeString(actionType)
        parcel.writeInt(childrenCount)
        parcel.writeLong(folderSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<FolderBean> {
        override fun createFromParcel(parcel: Parcel): FolderBean {
            return FolderBean(parcel)
        }

        override fun newArray(size: Int): Array<FolderBean?> {
            return arrayOfNulls(size)
        }
    }

}
