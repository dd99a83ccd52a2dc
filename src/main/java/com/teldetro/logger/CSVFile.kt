/*
 * Reads every line from the given stream, splits it on commas and keeps the fields' bracketed,
 * comma-joined text, one string per line. The stream is closed afterwards even when reading fails,
 * and both read and close errors surface as RuntimeException.
 */
package com.teldetro.logger

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class CSVFile(private val inputStream: InputStream) {
    fun read(): List<*> {
        val resultList = ArrayList<String>()
        val buffer: BufferedReader
        var line: String? = ""
        buffer = BufferedReader(InputStreamReader(inputStream))
        try {
            line = buffer.readLine()
            while (line != null) {
                // deal with the line
                var tokens = line.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                // Example: "a,b,," splits to a, b and two empties, the trailing empties are
                // dropped, and the stored string is "[a, b]".
                val item = tokens.contentToString()
                resultList.add(item)

                // read next line before looping
                // if end of file reached, line would be null
                line = buffer.readLine()
            }
        } catch (e: IOException) {
            throw RuntimeException("Error in reading CSV file: $e")
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                throw RuntimeException("Error while closing input stream: $e")
            }
        }
        return resultList
    }
}
