/*
 * Turns XML streams into bean lists with a pull parser: parse builds AcXmlBean items from detail
 * elements, and parseSelectList builds SelectListData items from option elements. Both loops work
 * alike: a start tag creates a fresh current object, each text event overwrites the shared text
 * field, and end tags copy that text into the current object or append the object to the result
 * list. The results live in instance fields, so calling a method twice on one handler appends to
 * the same list and returns it again. XML and I/O errors are printed, and the items gathered so
 * far are returned.
 */
package com.app.impl5.carauction.data.helper.xmlParserModel

import com.app.impl5.carauction.data.model.xmlModels.acXmlModel.AcXmlBean
import com.app.impl5.carauction.data.model.xmlModels.acXmlModel.SelectListData
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Parses XML input streams into lists of `AcXmlBean` and `SelectListData` objects.
 */

class XmlPullParserHandler {
    private val employees: ArrayList<AcXmlBean> = ArrayList()
    var selectList= ArrayList<SelectListData>()
    /**
     * Holds the latest text event for both methods, including whitespace between tags, and is
     * never reset.
     */
    private var text: String? = null
    private var employee: AcXmlBean? = null
    private var selectData: SelectListData? = null
    var position:Int=0

    fun parse(inputStream: InputStream): ArrayList<AcXmlBean> {
        try {
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val parser = factory.newPullParser()

            parser.setInput(inputStream, null)

            var eventType = parser.eventType

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Null for text events, so Kotlin's nullable equals returns false there instead of
                // throwing.
                val name: String? = parser.name
                when (eventType) {
                    XmlPullParser.START_TAG ->
                        if (name.equals("detail", ignoreCase = true)) {
                            employee = AcXmlBean()

                        }
                    XmlPullParser.TEXT -> text = parser.text
                    XmlPullParser.END_TAG -> when {
                        name.equals("detail", ignoreCase = true) -> if (employee != null) {
                            employees.add(employee!!)
                        }
                        // These end tags need an earlier detail start tag and at least one text
                        // event, because employee and text are dereferenced with !!.
                        name.equals("id", ignoreCase = true) -> employee!!.setId(text!!)
                        name.equals("text", ignoreCase = true) -> employee!!.setText(text!!)
                        name.equals("pic", ignoreCase = true) -> employee!!.setPic(text!!)
                        name.equals("name", ignoreCase = true) -> employee!!.setHeading(text!!)
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return employees
    }

    fun parseSelectList(inputStream: InputStream): ArrayList<SelectListData> {
        try {
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val parser = factory.newPullParser()

            parser.setInput(inputStream, null)

            var eventType = parser.eventType

            while (eventType != XmlPullParser.END_DOCUMENT) {
                val name: String? = parser.name
                when (eventType) {
                    XmlPullParser.START_TAG ->
                        if (name.equals("option", ignoreCase = true)) {
                            selectData = SelectListData()

                        }
                    XmlPullParser.TEXT -> text = parser.text
                    XmlPullParser.END_TAG -> when {
                        name.equals("option", ignoreCase = true) -> if (selectData != null) {
                            selectList.add(selectData!!)
                        }
                        // The ?. calls skip bit and label tags outside an option, but text still
                        // must not be null.
                        name.equals("bit", ignoreCase = true) -> selectData?.setId(text!!)
                        name.equals("label", ignoreCase = true) -> selectData?.setName(text!!)
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return selectList
    }
}
