/*
 * Item-click callback that carries the clicked object and a type string.
 */
package com.app.smartboard.view_interface

interface OnClickAdapter {
    fun onClickItem(data:Any,type : String)
}
