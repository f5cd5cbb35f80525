package com.talrobex.hide.media

/**
 * The kind of a file by its name, as the numbers of HidePathManager.typeSizes: 1 audio, 8 image, 14 video; documents
 * 2 certificate, 3 code, 7 font, 9 pdf, 10 presentation, 11 spreadsheet, 12 document, 13 text, 15 encrypted; -1 unknown.
 */
object MediaTypeHelper {
    @JvmStatic
    fun getMediaType(name: String): Int {
        val mime = MediaTypes.getMediaType(name)
        return when (name.substringAfterLast('.', "").lowercase()) {
            "cer", "crt", "der", "pem", "p12", "pfx" -> 2
            "java", "kt", "c", "cpp", "h", "py", "js", "json", "xml", "html", "htm", "css", "sh" -> 3
            "ttf", "otf", "woff" -> 7
            "pdf" -> 9
            "ppt", "pptx", "odp", "key" -> 10
            "xls", "xlsx", "ods", "csv" -> 11
            "doc", "docx", "odt", "rtf", "pages" -> 12
            "aze", "crypt", "enc" -> 15
            else -> when {
                mime.startsWith("audio") -> 1
                mime.startsWith("image") -> 8
                mime.startsWith("video") -> 14
                mime.startsWith("text") -> 13
                else -> -1
            }
        }
    }
}
