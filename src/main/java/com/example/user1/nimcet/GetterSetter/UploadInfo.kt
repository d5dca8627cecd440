/*
 * Maps a Firebase Realtime Database record by property name. The empty constructor lets the
 * database client build instances, and the other two fill name and website, and optionally contct.
 */
package com.example.user1.nimcet.GetterSetter

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class UploadInfo {

    var website: String = ""

    var name: String = ""

    var contct: String = ""

    constructor() {
    }

    constructor(name:String,web:String) {
        this.website = web
        this.name = name
    }

    constructor(name:String,web:String,cont:String) {
        this.website = web
        this.contct = cont
        this.name = name
    }
}
