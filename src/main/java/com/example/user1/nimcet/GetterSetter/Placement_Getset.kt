/*
 * Stores six placement fields for one year's row, all kept as text. The constructor copies each
 * argument into its nullable property.
 */
package com.example.user1.nimcet.GetterSetter

class Placement_Getset (year:String,eligible:String,placed:String,avg:String,max:String,percent:String) {
    var year:String?=null
    var eligible:String?=null
    var placed:String?=null
    var avg:String?=null
    var max:String?=null
    var percent:String?=null

    init {
        this.year=year
        this.eligible=eligible
        this.placed=placed
        this.avg=avg
        this.max=max
        this.percent=percent
    }
}
