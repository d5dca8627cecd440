/*
 * Pairs a row label with a drawable resource id that Main_Adapter displays.
 */
package com.example.user1.nimcet.GetterSetter

class Main_Getset(name:String, image:Int) {
    var name:String?=null
    var image:Int?=null

    init {
        this.name=name
        this.image=image
    }
}
