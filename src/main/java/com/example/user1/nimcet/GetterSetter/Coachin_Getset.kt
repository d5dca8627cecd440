/*
 * Holds a single name for one entry, copied in once by the constructor.
 */
package com.example.user1.nimcet.GetterSetter

class Coachin_Getset (name:String) {
    var name:String?=null

    init {
        this.name=name
    }
}
