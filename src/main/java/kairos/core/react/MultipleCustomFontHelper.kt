/*
 * Registers typefaces with React Native's font manager by name. A font is taken from a bundled
 * font resource when a server font's name matches one, and otherwise from a .ttf file in the app's
 * external files directory, which is downloaded when needed. setTypeFaceForReact is the entry
 * point: it stores the context, loads every resource font from the given fields, and matches them
 * against the server list. The fonts with no match go to compareWithLocal, which compares them
 * with a list stored by Paper under LOCAL_FONTS and starts the downloads. typeFaces and the two
 * match lists belong to the object and are not reset between calls.
 */
package kairos.core.react

import android.content.Context
import android.graphics.Typeface
import android.util.Log

import androidx.core.content.res.ResourcesCompat

import com.facebook.react.views.text.ReactFontManager
import com.github.kittinunf.fuel.Fuel

import io.paperdb.Paper

import java.io.File
import java.io.IOException
import java.lang.reflect.Field

import kairos.core.helper.LogHelper
import kairos.core.models.CustomFont
import kairos.core.models.MultipleDynamicFont

object MultipleCustomFontHelper  {

    /**
     * Holds the server fonts that matched a bundled resource on any call so far.
     */
    private var clearFontsFromClient = ArrayList<CustomFont>()
    /**
     * After controlLocalfonts removes the matches, this holds the server fonts with no bundled
     * resource; this is the list given to compareWithLocal.
     */
    private var clearFontsFromServerSide = ArrayList<CustomFont>()
    private val typeFaces = ArrayList<MultipleDynamicFont>()
    /**
     * Set by setTypeFaceForReact. While it is null, the font directory is null and fontFile uses
     * the working directory as its base.
     */
    var context: Context? = null
    val fpnt = "https://www.1001fonts.com/download/font/alex-brush.regular.ttf"


    fun setTypeFaceForReact(context: Context, fontFields: Array<Field>, fonts: ArrayList<CustomFont>) {
        // Get Font types here
        this.context = context
        controlLocalfonts(fonts, retrieveFontNames(fontFields, context))
    }


    private fun retrieveFontNames(localFont: Array<Field>, appContext: Context): ArrayList<MultipleDynamicFont> {
        try {
            for (field in localFont) {
                try {
                    Log.i("TAG", field.name)
                    // Each field must hold a static int resource id. A field that cannot be read,
                    // or whose font fails to load, is printed and skipped.
                    val typeface: Typeface? = ResourcesCompat.getFont(appContext, field.getInt(null))
                    typeFaces.add(MultipleDynamicFont(typeface, field.name))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return typeFaces
    }

    private fun controlLocalfonts(
        serverSideFonts: ArrayList<CustomFont>,
        deviceFonts: ArrayList<MultipleDynamicFont>
    ) {
        for (serverSideFont in serverSideFonts) {
            clearFontsFromServerSide.add(serverSideFont)
            for (font in deviceFonts) {
                // Names must match exactly, and break keeps only the first matching resource.
                if (serverSideFont.name == font.typeName) {
                    clearFontsFromClient.add(serverSideFont)
                    font.typeFace?.let { setFontToReact(font.typeName, it.style, font.typeFace) }
                    break
                }
            }
        }
        // Keep only the server fonts that are not bundled on the device
        clearFontsFromServerSide.removeAll(clearFontsFromClient)
        // Example: the server lists A and B and the resources contain A, so A is registered at
        // once and only B goes on.
        compareWithLocal(clearFontsFromServerSide)
    }

    private fun downloadFonts(listNeedToDownload: ArrayList<CustomFont>) {
        // This is null when external storage is unavailable or context is unset.
        val dir = context?.getExternalFilesDir("DeepWallFonts")

        for (item in listNeedToDownload) {
            val url = item.url
            // A name that fontFile rejects is logged and not downloaded.
            val fontFile = fontFile(dir, item.name)
            if (fontFile == null) {
                LogHelper.logError("FontException", "Font name is not a valid file name")
                continue
            }
            // Fuel downloads in the background and the loop does not wait, so several downloads
            // can run at once. The callback ignores result, so a failed download shows up only as
            // a createFromFile error.
            Fuel.download(url)
                .fileDestination { response, request ->
                    fontFile
                }.progress { readByteButes, totalBytes ->
                }
                .response { result ->
                    try {
                        val typeFace = Typeface.createFromFile(fontFile)
                        setFontToReact(item.name, typeFace.style, typeFace)
                    } catch (e: Exception) {
                        LogHelper.logError("FontException", "Font file not found")
                    }
                }
        }
    }


    private fun compareWithLocal(customFont: ArrayList<CustomFont>) {
        var localFonts: ArrayList<CustomFont>?

        try {
            // A missing key gives null and a read error gives an empty list; both count as nothing
            // stored.
            localFonts = Paper.book().read("LOCAL_FONTS")
        } catch (error: Exception) {
            localFonts = ArrayList()
        }
        val listForDownload = ArrayList<CustomFont>()
        if (localFonts == null || localFonts.isEmpty()) {
            // download all fonts here
            downloadFonts(customFont)
        } else {
            for (localFont in localFonts) {
                var isExist = false
                for (fontItem in customFont) {
                    if (localFont.name != fontItem.name) continue
                    // A stored entry older than the server copy is skipped. Example: stored A has
                    // updatedAt 1 and server A has 2, so isExist stays false and the stored A
                    // entry, with its stored url, is queued below.
                    if (localFont.updatedAt < fontItem.updatedAt) {
                        // newer on the server: the local entry is not counted as present
                        isExist = false
                        continue
                    }
                    // update filePath and Show on react.
                    try {
                        val dir = context?.getExternalFilesDir("DeepWallFonts")
                        val file = fontFile(dir, fontItem.name) ?: throw IOException("Font file not found")
                        val typeFace = Typeface.createFromFile(file)
                        setFontToReact(fontItem.name, typeFace.style, typeFace)
                    } catch (e: Exception) {
                        listForDownload.add(fontItem)
                    }
                    isExist = true
                }
                // download localfont
                if (!isExist) listForDownload.add(localFont)
            }
            // download server fonts that are not in the stored list yet
            for (fontItem in customFont) {
                // These are server fonts with no stored entry of the same name.
                if (localFonts.none { it.name == fontItem.name }) listForDownload.add(fontItem)
            }
            downloadFonts(listForDownload)
        }
        // The stored list is replaced once the downloads have started, not when they finish, and
        // it holds only the fonts unmatched by resources.
        Paper.book().write("LOCAL_FONTS", customFont)
    }

    private fun fontFile(dir: File?, name: String?): File? {
        // Example: with dir /d, the name Roboto gives /d/Roboto.ttf, which is accepted. The name
        // ../x resolves to /x.ttf, which lacks the /d/ prefix, so null is returned.
        val file = File(dir, "$name.ttf")
        val basePath = (dir ?: File("")).canonicalPath
        return if (file.canonicalPath.startsWith(basePath + File.separator)) file else null
    }

    private fun setFontToReact(name: String?, style: Int, typeface: Typeface?){
        // Every font is registered for the normal style only; the style argument is not passed on.
        ReactFontManager.getInstance().setTypeface(
            name,
            Typeface.NORMAL, typeface
        )
    }

}
