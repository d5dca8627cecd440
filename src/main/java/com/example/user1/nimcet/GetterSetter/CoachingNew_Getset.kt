/*
 * Holds a name, web address and contact that the list adapters show and open.
 */
package com.example.user1.nimcet.GetterSetter

class CoachingNew_Getset(name:String, web:String, cont:String) {
var name:String?=null
    var web:String?=null
    var cont:String?=null

    init {
        this.name=name
        this.web=web
        this.cont=cont
    }

}
