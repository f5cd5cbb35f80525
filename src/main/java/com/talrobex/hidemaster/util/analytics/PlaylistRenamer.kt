/*
 * A standalone program that reads a text file line by line and gives each line a unique random
 * three-letter name. It records line-to-name pairs in suffixToName and each name taken in
 * usedNames. main then writes every pair as one line of the form ".key" to "value", into an output
 * file. Uniqueness holds only because each candidate name is checked against usedNames before it
 * is added.
 */
package com.talrobex.hidemaster.util.analytics

import com.talrobex.framework.utils.FileUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.random.Random

object PlaylistRenamer {
    /**
     * On a read error the trace is printed and the lines read so far are kept. The reader is
     * closed in finally whether or not reading failed.
     */
    private fun loadPlaylist(file: File){
        val strings = mutableListOf<String>()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(file))
            while (true){
                val line = reader.readLine()
                if (line == null){
                    break
                }
                strings.add(line)
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }finally {
            FileUtils.closeQuietly(reader)
        }
        println(strings)
        // A duplicate line gets a fresh name that replaces the earlier mapping, while the earlier
        // name stays in usedNames.
        strings.forEach {
            var randomName = randomName()
            while (usedNames.contains(randomName)){
                randomName = randomName()
            }
            suffixToName[it] = randomName
            usedNames.add(randomName)
        }

    }
    /**
     * 65 + nextInt(58) lies in 65..122; codes 91..96 are retried recursively, so the result is an
     * ASCII letter A–Z or a–z. Each call recurses with chance 6/58.
     */
    fun randomCharCode(): Int {
        val code = 65 + Random.nextInt(58)
        if (code in 91..96) {
            return randomCharCode()
        }
        return code
    }
    fun randomName(): String {
        val id = Random.nextInt()
        // Three letters from 52 give 52^3 = 140,608 possible names, so the retry loops end as long
        // as fewer names are in use.
        return "${randomCharCode().toChar()}${randomCharCode().toChar()}${randomCharCode().toChar()}"
    }
    /**
     * Recurses through subdirectories and keys by extension, so files sharing an extension
     * overwrite one another's entry; every name drawn stays in usedNames.
     */
    private fun assignRandomNames(file: File){
        file.listFiles()?.forEach { file ->
            if (file.isDirectory){
                assignRandomNames(file)
            }else{
                val fileName = file.name
                val suffix = FileUtils.getFileExtension(fileName)
                var name = randomName()
                while (usedNames.contains(name)){
                    name = randomName()
                }
                usedNames.add(name)
                println(file)
                println(suffix)
                println(name)
                suffixToName[suffix] = name
            }
        }
    }
    @JvmStatic
    fun main(args: Array<String>) {
        val file = File("/Users/developer/Desktop/mama/playlist.txt")
        loadPlaylist(file)
        println(97)
        println(65)
        println(122)
        println(90)
        val sb = StringBuilder()
        // HashMap iteration has no fixed order, so output lines vary between runs. A key "mp3"
        // with name "aBc" produces ".mp3" to "aBc", with a trailing comma.
        suffixToName.forEach {
            sb.append("\"")
                .append(".")
                .append(it.key)
                .append("\"")
                .append(" ")
                .append("to")
                .append(" ")
                .append("\"")
                .append(it.value)
                .append("\"")
                .append(",")
                .append("\n")
        }
        println(suffixToName)
        FileUtils.writeFile("/Users/developer/Desktop/mama/playlistresult.txt", sb.toString())
    }
}
