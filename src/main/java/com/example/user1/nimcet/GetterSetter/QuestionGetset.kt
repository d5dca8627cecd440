/*
 * A plain mutable holder for one question: its text, four option strings, the answer and
 * explanation, and which option view the user checked.
 */
package com.example.user1.nimcet.GetterSetter

import android.view.View

/**
 * One mock-test question. selectedAns holds the view id of the checked option, View.NO_ID while
 * the question is unanswered.
 */
class QuestionGetset {
    var question: String? = null
    var o1: String? = null
    var o2: String? = null
    var o3: String? = null
    var o4: String? = null
    var ans: String? = null
    var explain: String? = null
    var selectedAns: Int = View.NO_ID
}
