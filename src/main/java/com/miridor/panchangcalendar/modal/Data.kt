/*
 * Serializable month record that can travel in Intent extras. The Int constructor makes an entry
 * holding only image2.
 */
package com.miridor.panchangcalendar.modal

import java.io.Serializable

data class Data(val id:String?, val month_name:String?, val image:String?, var image2: Int?):Serializable{
    constructor():this("","","",null)
    constructor(image2: Int?):this(){
        this.image2 = image2
    }
}
