/*
 * Shows a fixed list of question-and-answer pairs in a RecyclerView. onCreate sets the heading,
 * fills faqList through addFaqList, then wraps that list in a CommonAdapter with the mode string
 * "faq". The list is filled before the adapter is built, because the adapter receives faqList when
 * it is constructed.
 */
package com.app.impl5.carauction.view.activity

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.view.adapter.CommonAdapter
import com.app.impl5.carauction.view.common.BaseActivity

class FAQ : BaseActivity() {

    var faqList = ArrayList<CommonValBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_f_a_q)
        findViewById<TextView>(R.id.actionBarText).text = "FAQ"

        addFaqList()
        findViewById<RecyclerView>(R.id.faqRecycle).adapter = CommonAdapter(faqList, this, "faq")
    }


    fun addFaqList(){

        // Clearing first means a repeat call replaces the five entries rather than appending a
        // second set; each entry pairs a question string with its answer string.
        faqList.clear()
        faqList.add(CommonValBean("Q.1: What is my transaction amount balance?", "This is is your transaction amount balance (transaction amount) with car auction."))
        faqList.add(CommonValBean("Q.2: What is my transaction amount balance?", "This is is your transaction amount balance (transaction amount) with car auction."))
        faqList.add(CommonValBean("Q.3: What is my transaction amount balance?", "This is is your transaction amount balance (transaction amount) with car auction."))
        faqList.add(CommonValBean("Q.4: What is my transaction amount balance?", "This is is your transaction amount balance (transaction amount) with car auction."))
        faqList.add(CommonValBean("Q.5: What is my transaction amount balance?", "This is is your transaction amount balance (transaction amount) with car auction."))
    }
}
