/*
 * Shows an expandable list of support topics whose groups depend on the "type" extra: "carIssue"
 * builds six groups and keeps the appointment card, while any other value hides that card and
 * builds five. Each builder method appends hard-coded Free entries to its own field list, and
 * loadPricipleData wraps that list in a HeaderInfo, so the order of calls fixes each group's
 * position. Two listeners keep the HeaderInfo expanded flags in step with the view and allow only
 * one open group at a time.
 */
package com.app.impl5.carauction.view.activity.ticket

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.expandableModel.Free
import com.app.impl5.carauction.data.model.expandableModel.HeaderInfo
import com.app.impl5.carauction.view.adapter.IssueExpandAdapter
import com.app.impl5.carauction.view.common.BaseActivity

class HelpWithOrder : BaseActivity() {
    var issueExpandAdapter: IssueExpandAdapter? = null

    /**
     * Position of the group most recently expanded; -1 means none yet. It is not reset when a
     * group is collapsed by tapping it.
     */
    var previousGroup: Int = -1
    /**
     * One HeaderInfo per group in display order; positions passed to the listeners index straight
     * into it.
     */
    var headerList = ArrayList<HeaderInfo>()
    /**
     * Backing lists for the groups, named after one set of topics but filled with whichever topics
     * type selects; each is returned by the builder method of the same name.
     */
    var basicList = ArrayList<Free>()
    var documentList = ArrayList<Free>()
    var exteriorList = ArrayList<Free>()
    var enginList = ArrayList<Free>()
    var airCondList = ArrayList<Free>()
    var electricList = ArrayList<Free>()

    /**
     * Filled from intent extras in onCreate; a missing extra becomes an empty string.
     */
    var appId = ""
    var name = ""
    var type=""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_with_order)

        val actionBarText=findViewById<TextView>(R.id.actionBarText);
        actionBarText.text="Help with this Order";
        val notifyIcon=findViewById<ImageView>(R.id.notifyIcon);
        notifyIcon.visibility=View.INVISIBLE;

        // type must be set before any builder runs, because each builder branches on this field
        // rather than on a parameter.
        type=intent.getStringExtra("type") ?: "";
        appId = intent.getStringExtra("apptId") ?: "";
        name = intent.getStringExtra("name") ?: "";

        findViewById<TextView>(R.id.apptId).text = appId;
        findViewById<TextView>(R.id.carName).text = name;

        headerList.clear();
        // Only the exact string "carIssue" picks this branch; IssueType sends "general" and a
        // missing extra gives "", and both land in the else branch.
        if (type=="carIssue") {
            loadPricipleData("Document Related Issue", basicList(), "doc");
            loadPricipleData("Post Sales Issue", documentList(), "doc");
            loadPricipleData("Delivery / Stock-In Issue", exteriorList(), "doc");
            loadPricipleData("Refund Issue", enginList(), "doc");
            loadPricipleData("Payment Issue", airCondList(), "doc");
            loadPricipleData("Tax Query", electricList(), "doc");
        }else{
            // The appointment card is hidden and the heading replaced; electricList is never
            // called here, so only five groups exist.
            findViewById<ConstraintLayout>(R.id.carLay).visibility=View.GONE;
            findViewById<TextView>(R.id.heading).text="What issue are you facing?";
            loadPricipleData("App Issue", basicList(), "doc");
            loadPricipleData("KAM Issue", documentList(), "doc");
            loadPricipleData("Deposit Related Issue", exteriorList(), "doc");
            loadPricipleData("Dealer Financing", enginList(), "doc");
            loadPricipleData("Account Issue", airCondList(), "doc");
        }


        // headerList is passed in as it stands, so every group must be added before this line.
        issueExpandAdapter = IssueExpandAdapter(this, headerList);
        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(issueExpandAdapter);

        // Keep only one group expanded at a time
        findViewById<ExpandableListView>(R.id.expandableListView)
            .setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
                // Example: group 0 is open (previousGroup 0) and group 3 is tapped; 3 differs from
                // 0, so headerList[0].expanded turns false, group 0 collapses and previousGroup
                // becomes 3. Expanding the group already recorded changes nothing here.
                override fun onGroupExpand(groupPosition: Int) {
                    if (groupPosition!=previousGroup){
                        if (previousGroup>=0){
                            headerList[previousGroup].expanded=false;
                        }
                        findViewById<ExpandableListView>(R.id.expandableListView).collapseGroup(previousGroup);
                        previousGroup=groupPosition;

                    }


                }

            })

        findViewById<ExpandableListView>(R.id.expandableListView)
            .setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
                // Runs before the default toggle: a collapsed group reads false, so its flag
                // becomes true, matching the state the view is about to enter. Returning false
                // lets ExpandableListView perform that expand or collapse itself.
                override fun onGroupClick(
                    parent: ExpandableListView,
                    v: View?,
                    groupPosition: Int,
                    id: Long
                ): Boolean {
                    headerList[groupPosition].expanded=!parent.isGroupExpanded(groupPosition);
                    return false
                }


            })

    }

    /**
     * Appends one group with heading as title and list as children; the type parameter shadows the
     * field of the same name, so the stored value is the argument, "doc" from every caller here.
     */
    fun loadPricipleData(heading: String, list: ArrayList<Free>, type: String) {
        val headerInfo: HeaderInfo = HeaderInfo();
        headerInfo.name= heading;
        headerInfo.type= type;
        headerInfo.mainList=list;
        headerList.add(headerInfo);
    }

    /**
     * Every entry here carries "1" as its first value, and each later builder uses its own group
     * number the same way. Like all builders it appends without clearing, so a second call
     * duplicates the topics.
     */
    fun basicList(): ArrayList<Free> {

        if (type=="carIssue") {
            basicList.add(Free("1", "NOC related issue"));
        }else{
            basicList.add(Free("1", "Unable to bid"));
            basicList.add(Free("1", "Images not loading"));
            basicList.add(Free("1", "Unable to download RC statement"));
            basicList.add(Free("1", "Unable to upload RC"));
        }

        return basicList;

    }

    fun documentList(): ArrayList<Free> {

        if (type=="carIssue") {
            documentList.add(Free("2", "Sales letter not received"));
            documentList.add(Free("2", "Party Peshi Required"));
            documentList.add(Free("2", "Inhouse RC transfer delay"));
            documentList.add(Free("2", "Challan Pending"));
            documentList.add(Free("2", "Duplicate Key"));
            documentList.add(Free("2", "Fir/Theft"));
        }else{
            documentList.add(Free("2", "KAM is not taking my call"));
            documentList.add(Free("2", "KAM details unavailable"));
            documentList.add(Free("2", "Behavioural Issues"));
        }

        return documentList;

    }

    fun exteriorList(): ArrayList<Free> {
        if (type=="carIssue") {
            exteriorList.add(Free("3", "Delay in Interstate Car delivery"));
            exteriorList.add(Free("3", "Delay in Stock-in"));
            exteriorList.add(Free("3", "Car is not in working condition"));
            exteriorList.add(Free("3", "Delay in home delivery"));
        }else{
            exteriorList.add(Free("3", "Deposit amount not credited in DTA"));
            exteriorList.add(Free("3", "Deposit amount not credited in bidding balance"));
        }
        return exteriorList;

    }

    fun enginList(): ArrayList<Free> {
        if (type=="carIssue") {
            enginList.add(Free("4", "Delay in RC Deposit Refund"));
            enginList.add(Free("4", "Delay in Car cancellation Refund"));
        }else{
            enginList.add(Free("4", "Increase finance limit"));
            enginList.add(Free("4", "Credit agreement terms not followed"));
            enginList.add(Free("4", "Loan Repayed-Bidding blocked"));
        }
        return enginList;
    }

    fun airCondList(): ArrayList<Free> {
        if (type=="carIssue") {
            airCondList.add(Free("5", "Incorrect Deduction from balance"));
            airCondList.add(Free("5", "Incorrect Forfeit-RC Deposit"));
        }else{
            airCondList.add(Free("5", "Re-Activate my account"));
            airCondList.add(Free("5", "Account closure"));
        }
        return airCondList;
    }

    /**
     * Unlike the other builders it does not check type; it is only called from the carIssue
     * branch.
     */
    fun electricList(): ArrayList<Free> {
        electricList.add(Free("6", "Require Tax Invoice"));
        electricList.add(Free("6", "GST Mismatch"));
        electricList.add(Free("6", "TCS Return Retification"));
        return electricList;
    }

}
