/*
 * Holds the shared mutable maps that PlaylistRenamer fills and checks.
 */
@file:JvmName("NameRegistry")

package com.talrobex.hidemaster.util.analytics

import java.util.HashMap
import java.util.TreeSet

var suffixToName = HashMap<String, String>()
var usedNames = TreeSet<String>()
