/*
 * Package-wide mutable flags that both start false. BooleanEventListener writes the download flag.
 */
package com.talrobex.hidemaster.ui.activity.browser.fragment

var isSniffEnabled = false

var isDownloadEnabled = false
