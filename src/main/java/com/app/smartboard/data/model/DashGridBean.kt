/*
 * Mutable pair of a name and an Int image value, both copied from the constructor.
 */
package com.app.smartboard.data.model

class DashGridBean(name: String, image: Int) {

    var name = name
    var image = image


}
