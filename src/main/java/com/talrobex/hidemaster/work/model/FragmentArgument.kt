/*
 * Holds a fragment's class name, tag, title and arguments; each is changed only through its own
 * setter, since the property setters are private.
 */
package com.talrobex.hidemaster.work.model

import android.os.Bundle
import java.io.Serializable

/** Which fragment CommonFragmentActivity shows: class name, tag, title and arguments. */
class FragmentArgument : Serializable {
    var className: String? = null
        private set
    var tag: String? = null
        private set
    var title: String? = null
        private set
    /**
     * The Bundle is not serialized, so after Java serialization and deserialization, arguments
     * comes back null.
     */
    @Transient
    var arguments: Bundle? = null
        private set

    fun setClassName(className: String?) { this.className = className }
    fun setTag(tag: String?) { this.tag = tag }
    fun setTitle(title: String?) { this.title = title }
    fun setArguments(arguments: Bundle?) { this.arguments = arguments }
}
