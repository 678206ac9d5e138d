/*
 * Loads the bundled ac.xml asset when the screen is created and keeps the entries parsed by
 * XmlPullParserHandler in acList. The separate DOM helper getNodeValue reads the text of a named
 * child element and falls back to an empty string.
 */
package com.app.impl5.carauction.view.activity.carXmlInspection

import android.os.Bundle
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.xmlParserModel.XmlPullParserHandler
import com.app.impl5.carauction.data.model.xmlModels.acXmlModel.AcXmlBean
import com.app.impl5.carauction.data.model.xmlModels.acXmlModel.SelectListData
import com.app.impl5.carauction.view.common.BaseActivity
import java.io.IOException
import java.io.InputStream
import org.w3c.dom.Element
import org.w3c.dom.Node

class AcXmlInspection : BaseActivity() {
    var acList = ArrayList<AcXmlBean>()
    var acXmlBean = AcXmlBean()
    var selectList = ArrayList<SelectListData>()
    var selectData = SelectListData()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ac_xml_inspection)


        // A failed open or parse is only printed, so acList stays the empty list it started as and
        // the layout still shows.
        try{
            val xmlPullParserHandler:XmlPullParserHandler=XmlPullParserHandler()
            val inputStream:InputStream= assets.open("ac.xml")
            acList=xmlPullParserHandler.parse(inputStream)

        }catch (e:IOException){
            e.printStackTrace()
        }

    }

    /**
     * Takes the first element named tag anywhere below element, in document order, and returns its
     * first direct text child; a whitespace-only text node counts, so indentation before a nested
     * element is returned as is.
     */
    protected fun getNodeValue(tag:String,element:Element):String{
        val node=element.getElementsByTagName(tag).item(0)
        if (node!=null){
            if (node.hasChildNodes()){
                var child:Node?=node.firstChild
                while (child!=null){
                    if (child.nodeType==Node.TEXT_NODE){
                        return child.nodeValue
                    }
                    child=child.nextSibling
                }
            }
        }
        return ""
    }


}
